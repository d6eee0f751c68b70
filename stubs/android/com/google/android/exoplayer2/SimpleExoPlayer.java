// Stand-in for ExoPlayer 2.x's SimpleExoPlayer (not served here). No decoding: it keeps the playlist, the current
// window, the position, play/pause, shuffle and repeat, tells its listeners, and on prepare/window change opens the
// window's source through the data-source factory the app gave it (so the stream is requested with the app's headers).
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SimpleExoPlayer implements ExoPlayer {
    private final Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    private final ExecutorService loader = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "player-loader");
        thread.setDaemon(true);
        return thread;
    });
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();

    private MediaSource mediaSource;
    private List<ExtractorMediaSource> windows = new ArrayList<>();
    private final List<Integer> order = new ArrayList<>();
    private Timeline timeline = Timeline.EMPTY;
    private int windowIndex;
    private long positionMs;
    private long positionAnchor;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private boolean loading;
    private boolean shuffle;
    private int repeatMode = REPEAT_MODE_OFF;
    private ExoPlaybackException error;
    private AudioAttributes audioAttributes;
    private DataSource openSource;
    private int loadGeneration;
    private boolean released;

    public void setAudioAttributes(AudioAttributes audioAttributes) {
        this.audioAttributes = audioAttributes;
    }

    /**
     * handleAudioFocus is ignored and the attributes are only stored; ExoPlayer, given true,
     * requests and handles audio focus.
     */
    public void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
        this.audioAttributes = audioAttributes;
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        List<ExtractorMediaSource> list = new ArrayList<>();
        flatten(mediaSource, list);
        windows = list;
        timeline = new Timeline(list.size());
        rebuildOrder();
        windowIndex = order.isEmpty() ? 0 : order.get(0);
        positionMs = 0;
        error = null;
        for (EventListener l : listeners) l.onTimelineChanged(timeline, null, TIMELINE_CHANGE_REASON_PREPARED);
        startLoad();
    }

    @Override
    public void retry() {
        if (mediaSource != null && state == STATE_IDLE) {
            error = null;
            startLoad();
        }
    }

    private static void flatten(MediaSource source, List<ExtractorMediaSource> out) {
        if (source instanceof ConcatenatingMediaSource) {
            ConcatenatingMediaSource concatenating = (ConcatenatingMediaSource) source;
            for (int i = 0; i < concatenating.getSize(); i++) flatten(concatenating.getMediaSource(i), out);
        } else if (source instanceof ExtractorMediaSource) {
            out.add((ExtractorMediaSource) source);
        }
    }

    private void rebuildOrder() {
        order.clear();
        for (int i = 0; i < windows.size(); i++) order.add(i);
        if (shuffle) Collections.shuffle(order);
    }

    /** Opens the current window's stream on the loader thread; the answer comes back on the player's thread. */
    private void startLoad() {
        final int generation = ++loadGeneration;
        closeOpenSource();
        if (windows.isEmpty()) {
            setState(STATE_ENDED);
            return;
        }
        setState(STATE_BUFFERING);
        setLoading(true);
        final ExtractorMediaSource window = windows.get(windowIndex);
        // Posted, so a seek right after prepare() in the same turn requests only the window it lands on.
        handler.post(() -> {
            if (!released && generation == loadGeneration) loader.execute(() -> load(window, generation));
        });
    }

    private void load(ExtractorMediaSource window, int generation) {
        DataSource source = window.dataSourceFactory.createDataSource();
        IOException failure = null;
        try {
            source.open(window.uri);
        } catch (IOException e) {
            source.close();
            failure = e;
        }
        final IOException loadError = failure;
        handler.post(() -> {
            if (released || generation != loadGeneration) {
                if (loadError == null) source.close();
                return;
            }
            setLoading(false);
            if (loadError == null) {
                openSource = source;
                // Empty track groups and selections are reported here; ExoPlayer reports the
                // tracks of the opened stream.
                for (EventListener l : listeners) l.onTracksChanged(TrackGroupArray.EMPTY, TrackSelectionArray.EMPTY);
                setState(STATE_READY);
            } else {
                error = ExoPlaybackException.createForSource(loadError);
                setState(STATE_IDLE);
                for (EventListener l : listeners) l.onPlayerError(error);
            }
        });
    }

    private void closeOpenSource() {
        final DataSource source = openSource;
        openSource = null;
        if (source != null) loader.execute(source::close);
    }

    private void setLoading(boolean loading) {
        if (this.loading == loading) return;
        this.loading = loading;
        for (EventListener l : listeners) l.onLoadingChanged(loading);
    }

    private void setState(int state) {
        if (this.state == state) return;
        positionMs = getCurrentPosition();
        positionAnchor = SystemClock.elapsedRealtime();
        this.state = state;
        for (EventListener l : listeners) l.onPlayerStateChanged(playWhenReady, state);
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public ExoPlaybackException getPlaybackError() {
        return error;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        positionMs = getCurrentPosition();
        positionAnchor = SystemClock.elapsedRealtime();
        this.playWhenReady = playWhenReady;
        for (EventListener l : listeners) l.onPlayerStateChanged(playWhenReady, state);
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        if (this.repeatMode == repeatMode) return;
        this.repeatMode = repeatMode;
        for (EventListener l : listeners) l.onRepeatModeChanged(repeatMode);
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public void setShuffleModeEnabled(boolean shuffleModeEnabled) {
        if (shuffle == shuffleModeEnabled) return;
        shuffle = shuffleModeEnabled;
        rebuildOrder();
        for (EventListener l : listeners) l.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public boolean getShuffleModeEnabled() {
        return shuffle;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void seekTo(long positionMs) {
        seekTo(windowIndex, positionMs);
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        // ExoPlayer throws IllegalSeekPositionException for a bad window index. This stub throws
        // IndexOutOfBoundsException instead, and with no windows it accepts any index, negative
        // too.
        if (!windows.isEmpty() && (windowIndex < 0 || windowIndex >= windows.size())) {
            throw new IndexOutOfBoundsException("No window " + windowIndex + " of " + windows.size());
        }
        boolean windowChanged = windowIndex != this.windowIndex;
        this.windowIndex = windowIndex;
        this.positionMs = positionMs == C.TIME_UNSET ? 0 : positionMs;
        positionAnchor = SystemClock.elapsedRealtime();
        for (EventListener l : listeners) l.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
        if (mediaSource != null && state != STATE_IDLE && (windowChanged || state == STATE_ENDED)) startLoad();
        for (EventListener l : listeners) l.onSeekProcessed();
    }

    @Override
    public void release() {
        released = true;
        loadGeneration++;
        closeOpenSource();
        loader.shutdown();
        state = STATE_IDLE;
    }

    @Override
    public Timeline getCurrentTimeline() {
        return timeline;
    }

    @Override
    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    public int getCurrentPeriodIndex() {
        return windowIndex;
    }

    @Override
    public int getNextWindowIndex() {
        int at = order.indexOf(windowIndex);
        if (at < 0) return C.INDEX_UNSET;
        if (repeatMode == REPEAT_MODE_ONE) return windowIndex;
        if (at + 1 < order.size()) return order.get(at + 1);
        return repeatMode == REPEAT_MODE_ALL ? order.get(0) : C.INDEX_UNSET;
    }

    @Override
    public int getPreviousWindowIndex() {
        int at = order.indexOf(windowIndex);
        if (at < 0) return C.INDEX_UNSET;
        if (repeatMode == REPEAT_MODE_ONE) return windowIndex;
        if (at > 0) return order.get(at - 1);
        return repeatMode == REPEAT_MODE_ALL ? order.get(order.size() - 1) : C.INDEX_UNSET;
    }

    @Override
    public Object getCurrentTag() {
        return windows.isEmpty() ? null : windows.get(windowIndex).tag;
    }

    /** Unknown: nothing is decoded. */
    @Override
    public long getDuration() {
        return C.TIME_UNSET;
    }

    @Override
    public long getCurrentPosition() {
        // Unlike ExoPlayer, the position grows without limit while playing and ready. Nothing ends
        // a window, so while there are windows the player never moves on to the next one or
        // reaches STATE_ENDED by itself.
        boolean advancing = playWhenReady && state == STATE_READY;
        return positionMs + (advancing ? SystemClock.elapsedRealtime() - positionAnchor : 0);
    }
}
