/*
 * Concrete binding for the card item layout. A static table gives each of thirteen view ids a slot
 * from 1 to 13. Mapping fills a 14-entry array with the FrameLayout root at slot 0, and the
 * constructor casts the slots into the base class's fields. It then stores itself on the root and
 * marks itself dirty. There are no variables or observed fields, so the rebind pass only clears
 * the flag.
 */
package com.solrivo.fex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solrivo.fex_android.R;

public class ItemFileCardBindingImpl extends ItemFileCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers come from this table and the constructor's casts must use the same numbers;
        // for example card_item_container maps to slot 1, and bindings[1] is cast to CardView and
        // passed as cardItemContainer.
        sViewsWithIds.put(R.id.card_item_container, 1);
        sViewsWithIds.put(R.id.card_item_image, 2);
        sViewsWithIds.put(R.id.card_item_icon, 3);
        sViewsWithIds.put(R.id.btn_media_play, 4);
        sViewsWithIds.put(R.id.card_item_multiselect_checkbox, 5);
        sViewsWithIds.put(R.id.card_item_uploading_progress, 6);
        sViewsWithIds.put(R.id.card_item_title, 7);
        sViewsWithIds.put(R.id.card_item_settings, 8);
        sViewsWithIds.put(R.id.card_item_size, 9);
        sViewsWithIds.put(R.id.card_item_extension, 10);
        sViewsWithIds.put(R.id.card_item_shared, 11);
        sViewsWithIds.put(R.id.card_item_cancel_upload, 12);
        sViewsWithIds.put(R.id.card_item_retry, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemFileCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the root slot plus the 13 ids in the table; a slot whose view is not found in the
        // tree stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemFileCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical order, so slot numbers jump around:
        // btnMediaPlay comes from slot 4, then cardItemCancelUpload from slot 12.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (net.dravevio.android.ui.view.ExpectableRIV) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ProgressBar) bindings[6]
            );
        // The root has no id in the table, so it stays a private field here rather than a public
        // one in the base class.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapping used to locate the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with bit 0 only; any nonzero value counts as
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Uses the same lock as invalidateAll and executeBindings, so the answer reflects the
            // latest set or clear.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any id and value, null included, and keeps nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // With zero observed fields registered, this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // After this clear, hasPendingBindings returns false until the next invalidateAll.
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
