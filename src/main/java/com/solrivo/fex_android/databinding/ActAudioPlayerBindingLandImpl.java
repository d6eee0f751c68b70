/*
 * Binding class for the same audio player layout with the same seventeen views. mapBindings first
 * sorts the located views into an 18-entry array, then the private constructor hands them to the
 * ActAudioPlayerBinding fields in that class's parameter order. Having no variables or observed
 * fields, it keeps a dirty flag only so hasPendingBindings and executeBindings report and clear a
 * pending pass, and no view is ever written during binding.
 */
package com.solrivo.fex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solrivo.fex_android.R;

public class ActAudioPlayerBindingLandImpl extends ActAudioPlayerBinding  {

    /**
     * Nothing is included from other layouts, so mapBindings receives null for the includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The id table matches ActAudioPlayerBindingImpl entry for entry; slot 0 is reserved for
        // the CoordinatorLayout root.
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

    public ActAudioPlayerBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 18 passed here must equal the highest table index, 17, plus one, or the casts below
        // would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActAudioPlayerBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout at that id, or construction fails with
        // a ClassCastException; bindings[12] is the forward button.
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
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets up a pending first pass before the binding reaches its caller.
        invalidateAll();
    }

    /**
     * The field initializer sets every bit, and this lowers the value to 0x1 while keeping it
     * nonzero before asking for a rebind.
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every id is reported as handled even though nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With zero local fields nothing is observed, so a change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are cleared inside the lock; with no bound expressions there is nothing further to
     * apply.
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
