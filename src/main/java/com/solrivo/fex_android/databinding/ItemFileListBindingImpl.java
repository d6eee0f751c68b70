/*
 * Concrete binding for the list item layout, whose LinearLayout root is also the public container
 * field. A static table assigns twelve ids slots 1 to 12, mapping fills a 13-entry array with the
 * root at slot 0, and the constructor casts every slot into the base class's fields. It keeps no
 * private root field. It then stores itself on the root and marks itself dirty; with no variables
 * or observed fields, the rebind pass only clears that flag.
 */
package com.solrivo.fex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solrivo.fex_android.R;

public class ItemFileListBindingImpl extends ItemFileListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The constructor's casts depend on these numbers; for example list_item_image is slot 1,
        // cast to ExpectableRIV and passed fifth as listItemImage.
        sViewsWithIds.put(R.id.list_item_image, 1);
        sViewsWithIds.put(R.id.btn_media_play, 2);
        sViewsWithIds.put(R.id.list_item_title, 3);
        sViewsWithIds.put(R.id.list_item_size, 4);
        sViewsWithIds.put(R.id.list_item_extension, 5);
        sViewsWithIds.put(R.id.list_item_properties, 6);
        sViewsWithIds.put(R.id.list_item_shared, 7);
        sViewsWithIds.put(R.id.list_item_uploading_progress, 8);
        sViewsWithIds.put(R.id.list_item_cancel_upload, 9);
        sViewsWithIds.put(R.id.list_item_retry_pause, 10);
        sViewsWithIds.put(R.id.list_item_multiselect_checkbox, 11);
        sViewsWithIds.put(R.id.list_item_settings, 12);
    }
    // views

    public ItemFileListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root plus the twelve ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemFileListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is cast to LinearLayout and passed as listItemContainer, so the
        // container field and the root are the same view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (net.dravevio.android.ui.view.ExpectableRIV) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[8]
            );
        // Clears the root's tag through the container field, since both name one view.
        this.listItemContainer.setTag(null);
        // Stores this binding on the root so it can be found from the view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; a nonzero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the lock shared with invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any id and value are accepted and nothing is kept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observed fields are registered, so no change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clears the flags so hasPendingBindings reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
