/*
 * Maps the frg_registration_begin view tree into the abstract binding's fields and runs the
 * binding lifecycle for a layout that has no variables or expressions. A static table gives each
 * id-carrying view a slot in an 11-entry array, slot 0 being the root ConstraintLayout, and the
 * constructor reads that array and hands slots 1 to 10 to the superclass. One dirty-flag word,
 * guarded by synchronizing on the instance, is set by invalidateAll, cleared by executeBindings
 * and read by hasPendingBindings.
 */
package com.solrivo.fex_android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FrgRegistrationBeginBindingImpl extends FrgRegistrationBeginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number here must agree with the index the private constructor reads; for
        // example the continue button is put at 10 and read back from bindings[10].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.solrivo.fex_android.R.id.frg_registration_begin_phone_number_title, 1);
        sViewsWithIds.put(com.solrivo.fex_android.R.id.frg_registration_begin_phone_number_view, 2);
        sViewsWithIds.put(com.solrivo.fex_android.R.id.frg_registration_begin_error_view, 3);
        sViewsWithIds.put(com.solrivo.fex_android.R.id.frg_registration_begin_policy_checkbox, 4);
        sViewsWithIds.put(com.solrivo.fex_android.R.id.frg_registration_begin_policy_checked_text_view, 5);
        sViewsWithIds.put(com.solrivo.fex_android.R.id.frg_registration_begin_policy_error_text_view, 6);
        sViewsWithIds.put(com.solrivo.fex_android.R.id.frg_registration_begin_terms_checkbox, 7);
        sViewsWithIds.put(com.solrivo.fex_android.R.id.frg_registration_begin_terms_checked_text_view, 8);
        sViewsWithIds.put(com.solrivo.fex_android.R.id.frg_registration_begin_terms_error_text_view, 9);
        sViewsWithIds.put(com.solrivo.fex_android.R.id.frg_registration_begin_continue_button, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FrgRegistrationBeginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: slot 0 for the root plus the ten ids above, so adding an id to the
        // table means raising this count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FrgRegistrationBeginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which matches onFieldChange returning
        // false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (net.dravevio.android.lib.ui.phoneview.PhoneView) bindings[2]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x1 is the only bit this class ever sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writers; true from construction until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so the id and value are not stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing inside the lock means an invalidateAll that arrives during the
        // batch sets the flags again instead of being lost; no view is updated from them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
