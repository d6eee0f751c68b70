// Stand-in for ExoPlayer 2.x's Timeline (not served here): one window and one period per playlist entry.
package com.google.android.exoplayer2;

public final class Timeline {
    public static final Timeline EMPTY = new Timeline(0);

    private final int windowCount;

    public Timeline(int windowCount) {
        this.windowCount = windowCount;
    }

    public boolean isEmpty() {
        return windowCount == 0;
    }

    public int getWindowCount() {
        return windowCount;
    }

    public int getPeriodCount() {
        return windowCount;
    }

    @Override
    public String toString() {
        return "Timeline(windows=" + windowCount + ")";
    }
}
