/*
 * Builds the files explorer binding from an inflated view tree. A static table gives each view id
 * a slot, mapBindings fills an array by those slots, and the private constructor casts each slot
 * to the type its parent field holds. No variables or observable fields are bound, so the dirty
 * flag only marks the first pass, which invalidateAll queues at the end of construction and
 * executeBindings clears.
 */
package com.solrivo.fex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solrivo.fex_android.R;

public class FrgFilesExplorerBindingImpl extends FrgFilesExplorerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root, so the fifteen ids take slots 1 to 15 and the array size
        // passed to mapBindings is 16; adding an id needs both a new entry here and a larger size.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frg_files_appbar, 1);
        sViewsWithIds.put(R.id.frg_files_header_container, 2);
        sViewsWithIds.put(R.id.frg_files_header_sorting_container, 3);
        sViewsWithIds.put(R.id.frg_files_header_sorting_image, 4);
        sViewsWithIds.put(R.id.frg_files_header_sorting_title, 5);
        sViewsWithIds.put(R.id.frg_files_header_files_type_icon, 6);
        sViewsWithIds.put(R.id.frg_files_header_files_type, 7);
        sViewsWithIds.put(R.id.frg_files_header_layout_type, 8);
        sViewsWithIds.put(R.id.files_fragment_swipe_layout, 9);
        sViewsWithIds.put(R.id.frg_files_content_holder, 10);
        sViewsWithIds.put(R.id.files_fragment_empty, 11);
        sViewsWithIds.put(R.id.empty_state_storage_image, 12);
        sViewsWithIds.put(R.id.empty_state_storage_title, 13);
        sViewsWithIds.put(R.id.empty_state_storage_text, 14);
        sViewsWithIds.put(R.id.empty_state_storage_arrow, 15);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FrgFilesExplorerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FrgFilesExplorerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observable fields. Arguments follow the parent's alphabetical
        // parameters, not slot order: emptyStateStorageArrow comes first and takes bindings[15],
        // the slot given to empty_state_storage_arrow, while frgFilesAppbar takes bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 0 holds the root, which must be a CoordinatorLayout or the cast throws
        // ClassCastException. Its tag is then cleared, and setRootTag stores this binding on root.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * The field initializer sets every flag bit, but it runs only after the base constructor
     * returns, and this method replaces it with 0x1 at the end of construction. requestRebind then
     * schedules executeBindings instead of running it now.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No field is observed, so the empty switch falls through and the false result asks for no
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step, so an invalidateAll that arrives
        // afterwards keeps its bit for the next pass. No view is updated.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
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
