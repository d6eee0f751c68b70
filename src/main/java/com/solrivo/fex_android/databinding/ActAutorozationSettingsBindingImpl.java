/*
 * Binds a password-change layout that has no binding expressions. The constructor looks up fifteen
 * view slots once through mapBindings. It hands fourteen of them to the parent constructor and
 * keeps the root LinearLayout itself. Dirty-flag handling is bookkeeping only: invalidateAll sets
 * bit 0x1 and asks for a rebind, hasPendingBindings reports that bit, and executeBindings clears
 * it without touching any view. setVariable accepts only variable id 1 and routes it to
 * setHandler, which just stores the handler.
 */
package com.solrivo.fex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solrivo.fex_android.R;

/**
 * Maps the views of act_autorozation_settings; the handler is kept for the getter only.
 */
public class ActAutorozationSettingsBindingImpl extends ActAutorozationSettingsBinding  {

    /**
     * The layout includes no other layouts, so mapBindings gets null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so ids
        // take slots 1 to 14, which gives the array size of 15 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.password_change_appbar, 1);
        sViewsWithIds.put(R.id.password_change_toolbar, 2);
        sViewsWithIds.put(R.id.password_change_container, 3);
        sViewsWithIds.put(R.id.password_change_content, 4);
        sViewsWithIds.put(R.id.til_old_password, 5);
        sViewsWithIds.put(R.id.et_old_password, 6);
        sViewsWithIds.put(R.id.til_new_password, 7);
        sViewsWithIds.put(R.id.et_new_password, 8);
        sViewsWithIds.put(R.id.til_new_password_again, 9);
        sViewsWithIds.put(R.id.et_new_password_again, 10);
        sViewsWithIds.put(R.id.forgot_password_button, 11);
        sViewsWithIds.put(R.id.profile_settings_buttons_holder, 12);
        sViewsWithIds.put(R.id.password_change_cancel_button, 13);
        sViewsWithIds.put(R.id.password_change_save_button, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the root's view tree once and fills a 15-slot array, which the private
     * constructor then unpacks into typed fields.
     */
    public ActAutorozationSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActAutorozationSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is registered, which is why
        // onFieldChange has no cases. Slots are passed in the parent constructor's parameter
        // order, not slot order; for example slot 8 (et_new_password) goes first and slot 5
        // (til_old_password) goes last.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.Button) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.Button) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag so the marker that mapBindings read is not left on the view.
        this.mboundView0.setTag(null);
        // Links the root view back to this binding so later lookups from the view find this
        // instance.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * 0x1 is the only flag this layout has, so the flags are overwritten rather than ORed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock that executeBindings uses to clear them, so it cannot
     * see a half-finished update.
     */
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
     * Returns false for every id other than 1, so the caller can tell the variable was not taken.
     * A non-null value of another type for id 1 throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setHandler((net.dravevio.android.ui.auth.ProfileAuthorizationSettingsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets no dirty flag, sends no notification and requests no rebind. No view reads the handler,
     * so a change here updates nothing on screen.
     */
    public void setHandler(@Nullable net.dravevio.android.ui.auth.ProfileAuthorizationSettingsActivity Handler) {
        this.mHandler = Handler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Takes a snapshot of the flags and clears them under the lock. No bindings follow, so the
     * snapshot goes unused.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
