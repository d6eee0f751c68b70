/*
 * Drives a five-view warning layout from one observed UserUiPresentation: the root's visibility, a
 * message text, a second text's visibility and two click handlers all come from the user. setUser
 * or a whole-object change from the user sets flag 0x1, invalidateAll sets 0x2, and
 * executeBindings applies every value whenever either bit is set. Click handling goes through two
 * listener objects that are created on the first bind with a user and then reused, each pointed at
 * the current user by setValue.
 */
package com.solrivo.fex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solrivo.fex_android.R;

/**
 * Shows the label while the user needs a tariff warning. Tapping the text opens the tariffs;
 * the close icon hides it (UserUiPresentation.close notifies, and this binding rebinds).
 */
public class ViewTariffLabelBindableBindingImpl extends ViewTariffLabelBindableBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // All five views are found through binding tags, so no id-only map is needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;

    public ViewTariffLabelBindableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root LinearLayout, an inner LinearLayout, two TextViews and an
        // ImageView, in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewTariffLabelBindableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, holds the user registration that onFieldChange dispatches on.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Variable id 9 is the user; any other id is refused with false.
        if (9 == variableId) {
            setUser((net.dravevio.android.ui.base.UserUiPresentation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUser(@Nullable net.dravevio.android.ui.base.UserUiPresentation User) {
        // Moves the change listener from the old user to the new one, or drops it when User is
        // null.
        updateRegistration(0, User);
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUser((net.dravevio.android.ui.base.UserUiPresentation) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(net.dravevio.android.ui.base.UserUiPresentation User, int fieldId) {
        // Only a whole-object notification (fieldId 0) triggers a rebind; per-property ids return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        net.dravevio.android.ui.base.UserUiPresentation user = mUser;
        boolean userNeedToShowWarning = false;
        java.lang.String userWarningText = null;
        boolean userShowStorageWarningInfo = false;
        android.view.View.OnClickListener userOpenTariffsAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener userCloseAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null user every local keeps its default: the root and mboundView3 get
                // visibility false, the text gets null, and both views get a null click listener,
                // which removes any listener set on an earlier bind.
                if (user != null) {
                    // read user.needToShowWarning
                    userNeedToShowWarning = user.isNeedToShowWarning();
                    // read user.warningText
                    userWarningText = user.getWarningText();
                    // read user.showStorageWarningInfo
                    userShowStorageWarningInfo = user.getShowStorageWarningInfo();
                    // read user::openTariffs
                    userOpenTariffsAndroidViewViewOnClickListener = (((mUserOpenTariffsAndroidViewViewOnClickListener == null) ? (mUserOpenTariffsAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mUserOpenTariffsAndroidViewViewOnClickListener).setValue(user));
                    // read user::close
                    userCloseAndroidViewViewOnClickListener = (((mUserCloseAndroidViewViewOnClickListener == null) ? (mUserCloseAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mUserCloseAndroidViewViewOnClickListener).setValue(user));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            net.dravevio.android.utils.BindingKt.bindVisibilityToView(this.mboundView0, userNeedToShowWarning);
            // The openTariffs click is set on the inner LinearLayout in slot 1, while the message
            // text goes to slot 2.
            this.mboundView1.setOnClickListener(userOpenTariffsAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userWarningText);
            net.dravevio.android.utils.BindingKt.bindVisibilityToView(this.mboundView3, userShowStorageWarningInfo);
            // The ImageView in slot 4 takes the close click.
            this.mboundView4.setOnClickListener(userCloseAndroidViewViewOnClickListener);
        }
    }
    /**
     * Cached across rebinds; because the same object stays set on the view, setValue on a later
     * pass sends that view's clicks to the new user.
     */
    private OnClickListenerImpl mUserOpenTariffsAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mUserCloseAndroidViewViewOnClickListener;
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private net.dravevio.android.ui.base.UserUiPresentation value;
        /**
         * Returns null for a null value so the view would get no listener; in this class it is
         * only called inside the non-null user branch.
         */
        public OnClickListenerImpl setValue(net.dravevio.android.ui.base.UserUiPresentation value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click and its view to the user that the last setValue stored.
            this.value.openTariffs(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private net.dravevio.android.ui.base.UserUiPresentation value;
        public OnClickListenerImpl1 setValue(net.dravevio.android.ui.base.UserUiPresentation value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to close on the user from the last setValue.
            this.value.close(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
