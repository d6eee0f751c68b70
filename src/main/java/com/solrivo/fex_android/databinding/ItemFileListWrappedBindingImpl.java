/*
 * Binds a FrameLayout root that includes the list row layout, reaching the row through the
 * ItemFileListBinding held by the base class. A two-slot includes table tells mapping to build the
 * included layout's own binding into slot 1 beneath the root at slot 0, and the constructor hands
 * that binding to the base class. This binding has no variables or observed fields of its own;
 * each override also forwards to the row.
 */
package com.solrivo.fex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solrivo.fex_android.R;

/**
 * Holds the included list row, whose binding is invalidated, executed and given the lifecycle
 * owner together with this one.
 */
public class ItemFileListWrappedBindingImpl extends ItemFileListWrappedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 2 to match the slot count passed when mapping.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // Under the view at index 0, the include named item_file_list gets slot 1 and is inflated
        // from R.layout.item_file_list, so bindings[1] holds a binding object rather than a View.
        sIncludes.setIncludes(0, 
            new String[] {"item_file_list"},
            new int[] {1},
            new int[] {R.layout.item_file_list});
        // Included views are reached through the row's binding, so no id table is needed here.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemFileListWrappedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 covers the root at slot 0 and the included row's binding at slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemFileListWrappedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.solrivo.fex_android.databinding.ItemFileListBinding) bindings[1]
            );
        // The root is cast to FrameLayout and kept private.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Marking only this binding would leave the row's flags untouched; forwarding makes both
        // rebind.
        itemFileWrapped.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the row counts as pending here even when this binding's own flags are
        // clear, for example after the row alone was invalidated.
        if (itemFileWrapped.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id or value and keeps nothing.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the row uses the same lifecycle owner as this binding.
        itemFileWrapped.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observed fields, so no change here ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // After this clear the row's pending bindings are run through executeBindingsOn.
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(itemFileWrapped);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
