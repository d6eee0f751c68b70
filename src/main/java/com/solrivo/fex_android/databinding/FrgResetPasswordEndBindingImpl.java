/*
 * Builds the second reset-password binding from an inflated tree. A static table gives thirteen
 * view ids slots 1 to 13, mapBindings fills a 14-slot array with the ScrollView root at 0, and the
 * private constructor casts each slot to the type its parent field holds. No variables or
 * observable fields are bound, so the dirty flag only records the first pass, which invalidateAll
 * queues at construction and executeBindings clears.
 */
package com.solrivo.fex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solrivo.fex_android.R;

public class FrgResetPasswordEndBindingImpl extends FrgResetPasswordEndBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen entries plus the root slot give the array size 14 passed to mapBindings; adding
        // an id needs both a new entry here and a larger size.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frg_reset_password_phone_number_view, 1);
        sViewsWithIds.put(R.id.frg_reset_password_end_sms_code_text_input_layout, 2);
        sViewsWithIds.put(R.id.frg_reset_password_end_sms_code_text_input_edit_text, 3);
        sViewsWithIds.put(R.id.frg_reset_password_end_sms_timer_text, 4);
        sViewsWithIds.put(R.id.frg_reset_password_send_again, 5);
        sViewsWithIds.put(R.id.frg_reset_password_expand_image_view, 6);
        sViewsWithIds.put(R.id.frg_reset_password_send_again_holder, 7);
        sViewsWithIds.put(R.id.frg_reset_password_resent_registration_code_button, 8);
        sViewsWithIds.put(R.id.frg_reset_password_new_password_text_input_layout, 9);
        sViewsWithIds.put(R.id.frg_reset_password_new_password_text_input_edit_text, 10);
        sViewsWithIds.put(R.id.frg_reset_password_new_password_again_text_input_layout, 11);
        sViewsWithIds.put(R.id.frg_reset_password_new_password_again_text_input_edit_text, 12);
        sViewsWithIds.put(R.id.frg_reset_password_reset_button, 13);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FrgResetPasswordEndBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FrgResetPasswordEndBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are picked by slot to match the parent's alphabetical parameters. The SMS code
        // edit text comes first from slot 3, its input layout second from slot 2, and the
        // PhoneView ninth from slot 1.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (net.dravevio.android.lib.ui.phoneview.PhoneView) bindings[1]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            );
        // The root must be a ScrollView or the cast throws ClassCastException; its tag is cleared
        // before setRootTag stores this binding on root.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed together under the lock, so an invalidateAll that
        // arrives after this step sets a fresh bit for the next pass. No view is then updated.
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
