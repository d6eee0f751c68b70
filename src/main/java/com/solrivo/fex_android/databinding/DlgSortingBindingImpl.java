/*
 * Binds the sorting dialog and sets one shared click listener on all six rows. It finds the root,
 * the six row layouts through their binding tags, and the twelve icons and texts through their
 * ids. setClick, or setVariable with id 10, stores the listener, sets the click dirty bit and
 * schedules a rebind. executeBindings takes and clears the dirty bits under a lock. It reapplies
 * the listener whenever the click bit or the whole-layout bit is set.
 */
package com.solrivo.fex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solrivo.fex_android.R;

/**
 * Sets the click variable as the listener of the six sorting rows.
 */
public class DlgSortingBindingImpl extends DlgSortingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each sort key takes four slots (icon, text, Desc icon, Desc text), starting at 7 for
        // name, 11 for date and 15 for size. Slots 1 to 6 are left to the tagged rows.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dlg_sorting_name_icon, 7);
        sViewsWithIds.put(R.id.dlg_sorting_name_text, 8);
        sViewsWithIds.put(R.id.dlg_sorting_name_icon_desc, 9);
        sViewsWithIds.put(R.id.dlg_sorting_name_text_desc, 10);
        sViewsWithIds.put(R.id.dlg_sorting_date_icon, 11);
        sViewsWithIds.put(R.id.dlg_sorting_date_text, 12);
        sViewsWithIds.put(R.id.dlg_sorting_date_icon_desc, 13);
        sViewsWithIds.put(R.id.dlg_sorting_date_text_desc, 14);
        sViewsWithIds.put(R.id.dlg_sorting_size_icon, 15);
        sViewsWithIds.put(R.id.dlg_sorting_size_text, 16);
        sViewsWithIds.put(R.id.dlg_sorting_size_icon_desc, 17);
        sViewsWithIds.put(R.id.dlg_sorting_size_text_desc, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DlgSortingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root at 0, the six rows at 1 to 6, and the twelve ids at 7 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private DlgSortingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers and parameter order differ. The rows sit in slots 1 to 6 as name, name
        // Desc, date, date Desc, size, size Desc, while the parameters run date, name, size. For
        // example, the first argument, dlgSortingDate, is slot 3.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            );
        // Removes the binding tags from the six rows and the root once they have been matched.
        this.dlgSortingDate.setTag(null);
        this.dlgSortingDateDesc.setTag(null);
        this.dlgSortingName.setTag(null);
        this.dlgSortingNameDesc.setTag(null);
        this.dlgSortingSize.setTag(null);
        this.dlgSortingSizeDesc.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Whole-layout bit. It replaces the all-ones start value, so hasPendingBindings
                // stays true only until the first pass.
                mDirtyFlags = 0x2L;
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
        // Only id 10 is accepted; any other id returns false and leaves the binding unchanged. A
        // value that is not an OnClickListener throws ClassCastException, while null is accepted
        // and clears the stored listener.
        if (10 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // ORed in under the lock so that a pending 0x2 is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all six rows get the same listener.
        android.view.View.OnClickListener click = mClick;

        // Example: setClick(l) after construction turns 0x2 into 0x3. The pass computes 0x3 & 0x3
        // = 0x3, sets l on all six rows, and the flags stay 0 until the next change.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.dlgSortingDate.setOnClickListener(click);
            this.dlgSortingDateDesc.setOnClickListener(click);
            this.dlgSortingName.setOnClickListener(click);
            this.dlgSortingNameDesc.setOnClickListener(click);
            this.dlgSortingSize.setOnClickListener(click);
            this.dlgSortingSizeDesc.setOnClickListener(click);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
