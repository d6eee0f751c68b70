/*
 * Concrete binding for the audio player layout. The public constructor walks the root view once
 * through mapBindings, which fills an 18-slot array using the static id-to-index table, and the
 * private constructor casts each slot into the typed fields of ActAudioPlayerBinding. There are no
 * variables or observables, so the dirty-flag methods only record whether a pass is pending, and
 * executeBindings writes nothing to the views.
 */
package com.solrivo.fex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solrivo.fex_android.R;

public class ActAudioPlayerBindingImpl extends ActAudioPlayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 0 is kept for the root view, which is stored without an id, so the table starts at
        // 1: 17 entries plus the root make the 18 slots requested below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.act_audio_player_large_preview, 1);
        sViewsWithIds.put(R.id.act_audio_player_loader, 2);
        sViewsWithIds.put(R.id.act_audio_player_player_collapse_button, 3);
        sViewsWithIds.put(R.id.act_audio_player_progress, 4);
        sViewsWithIds.put(R.id.act_audio_player_time_played, 5);
        sViewsWithIds.put(R.id.fex_player_time_total, 6);
        sViewsWithIds.put(R.id.act_audio_player_info_container, 7);
        sViewsWithIds.put(R.id.act_audio_player_song_title, 8);
        sViewsWithIds.put(R.id.act_audio_player_controls_container, 9);
        sViewsWithIds.put(R.id.act_audio_player_play, 10);
        sViewsWithIds.put(R.id.act_audio_player_rewind, 11);
        sViewsWithIds.put(R.id.act_audio_player_forward, 12);
        sViewsWithIds.put(R.id.act_audio_player_loop, 13);
        sViewsWithIds.put(R.id.act_audio_player_volume_mute, 14);
        sViewsWithIds.put(R.id.act_audio_player_volume_control, 15);
        sViewsWithIds.put(R.id.act_audio_player_volume_up, 16);
        sViewsWithIds.put(R.id.act_audio_player_shuffle, 17);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActAudioPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActAudioPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indexes look shuffled because the arguments follow the base constructor's parameter
        // order, not the table's numbering; for example, the first argument, the controls
        // container, is bindings[9].
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[9]
            , (net.dravevio.android.ui.view.FexPlayerButton) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (net.dravevio.android.ui.view.FexPlayerButton) bindings[13]
            , (net.dravevio.android.ui.view.FexPlayerButton) bindings[10]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.SeekBar) bindings[4]
            , (net.dravevio.android.ui.view.FexPlayerButton) bindings[11]
            , (net.dravevio.android.ui.view.FexPlayerButton) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.SeekBar) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Any nonzero value means a pass is pending, so the single bit 0x1 is enough; requestRebind
     * then schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from invalidateAll until executeBindings zeroes the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, as the class holds no variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reading and zeroing the flags under one lock means an invalidateAll that races with this
     * call either lands before the reset and is absorbed, or lands after it and stays pending.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
