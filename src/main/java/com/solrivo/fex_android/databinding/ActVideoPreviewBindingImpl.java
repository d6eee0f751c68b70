/*
 * Implements the video preview binding. It maps the layout's views into a 7-slot array: the root
 * FrameLayout at slot 0 and the six id-bearing views at slots 1–6. No includes, variables or
 * observed fields exist, so the dirty-flag bookkeeping only records a single full-refresh bit.
 * executeBindings just clears that bit and applies nothing.
 */
package com.solrivo.fex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solrivo.fex_android.R;

public class ActVideoPreviewBindingImpl extends ActVideoPreviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout includes no other layouts, so there is no include table.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The constructor reads views back by these slot indexes, so the two must change together.
        sViewsWithIds.put(R.id.act_video_preview_exo_player, 1);
        sViewsWithIds.put(R.id.act_video_preview_progress, 2);
        sViewsWithIds.put(R.id.act_video_preview_progress_text, 3);
        sViewsWithIds.put(R.id.act_video_preview__player_title_container, 4);
        sViewsWithIds.put(R.id.act_video_preview__player_close, 5);
        sViewsWithIds.put(R.id.act_video_preview__player_title, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActVideoPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActVideoPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means there are no observable slots to register.
        super(bindingComponent, root, 0
            , (com.google.android.exoplayer2.ui.SimpleExoPlayerView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the binding tag left on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the only flag bit and requests a rebind; that rebind has no expressions to apply.
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and stores nothing, since this binding has no variable
            // fields.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // With zero observable slots, no field change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and reset under the lock, and no view updates follow because the
            // layout binds no expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
