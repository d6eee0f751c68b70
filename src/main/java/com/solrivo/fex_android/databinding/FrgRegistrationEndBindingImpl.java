/*
 * Maps the frg_registration_end view tree into the abstract binding's fields and runs the binding
 * lifecycle for a layout that has no variables or expressions. A static table gives each
 * id-carrying view a slot in a 23-entry array, slot 0 being the root ScrollView. The constructor
 * reads slots 1 to 22 and passes them, cast to each field's type, to the superclass. One
 * dirty-flag word, guarded by synchronizing on the instance, is set by invalidateAll, cleared by
 * executeBindings and read by hasPendingBindings.
 */
package com.solrivo.fex_android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FrgRegistrationEndBindingImpl extends FrgRegistrationEndBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow layout order, while the constructor reads them in field-name order;
        // for example the register button is put at 10 and read from bindings[10] into the seventh
        // view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.solrivo.fex_android.R.id.frg_registration_end_user_name_text_input_layout, 1);
        sViewsWithIds.put(com.solrivo.fex_android.R.id.frg_registration_end_user_name_text_input_edit_text, 2);
        sViewsWithIds.put(com.solrivo.fex_android.R.id.frg_registration_end_user_password_text_input_layout, 3);
        sViewsWithIds.put(com.solrivo.fex_android.R.id.frg_registration_end_user_password_text_input_edit_text, 4);
        sViewsWithIds.put(com.solrivo.fex_android.R.id.frg_registration_end_user_email_text_input_layout, 5);
        sViewsWithIds.put(com.solrivo.fex_android.R.id.frg_registration_end_user_email_text_input_edit_text, 6);
        sViewsWithIds.put(com.solrivo.fex_android.R.id.frg_registration_end_sms_timer_text, 7);
        sViewsWithIds.put(com.solrivo.fex_android.R.id.frg_registration_end_code_text_input_layout, 8);
        sViewsWithIds.put(com.solrivo.fex_android.R.id.frg_registration_end_code_text_input_edit_text, 9);
        sViewsWithIds.put(com.solrivo.fex_android.R.id.frg_registration_end_register_button, 10);
        sViewsWithIds.put(com.solrivo.fex_android.R.id.frg_registration_end_change_code, 11);
        sViewsWithIds.put(com.solrivo.fex_android.R.id.frg_registration_end_expand_image_view, 12);
        sViewsWithIds.put(com.solrivo.fex_android.R.id.send_again_holder, 13);
        sViewsWithIds.put(com.solrivo.fex_android.R.id.frg_registration_end_phone_number_view, 14);
        sViewsWithIds.put(com.solrivo.fex_android.R.id.frg_registration_end_phone_error_view, 15);
        sViewsWithIds.put(com.solrivo.fex_android.R.id.frg_registration_resent_registration_code_button, 16);
        sViewsWithIds.put(com.solrivo.fex_android.R.id.left_divider_view, 17);
        sViewsWithIds.put(com.solrivo.fex_android.R.id.login_with_text_view, 18);
        sViewsWithIds.put(com.solrivo.fex_android.R.id.right_divider_view, 19);
        sViewsWithIds.put(com.solrivo.fex_android.R.id.login_with_facebook_button, 20);
        sViewsWithIds.put(com.solrivo.fex_android.R.id.login_with_google_button, 21);
        sViewsWithIds.put(com.solrivo.fex_android.R.id.login_with_vk_button, 22);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FrgRegistrationEndBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the array size: slot 0 for the root plus the 22 ids in the table, so an added id
        // needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FrgRegistrationEndBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, matching onFieldChange returning false;
        // each cast must match the view's class in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (net.dravevio.android.lib.ui.phoneview.PhoneView) bindings[14]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.Button) bindings[16]
            , (android.view.View) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[22]
            , (android.view.View) bindings[19]
            , (android.widget.LinearLayout) bindings[13]
            );
        // Slot 0 holds the root of the tree, kept only in this private field since the abstract
        // class exposes no root field.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's tag before setRootTag ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment suffices because 0x1 is the only bit this class ever sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock as the writers; stays true from construction until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables, so the id and value are not kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing inside the lock lets an invalidateAll that arrives during the batch
        // set the flags again instead of being lost; no view is updated from the copy.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
