/*
 * Keeps three dirty bits: 0x1 for the user, 0x2 for the handler and 0x4 for the one-time setup.
 * Once construction ends, bit 0x4 is set only by invalidateAll. setUser, and change notifications
 * from the user registered at local field 0, set bit 0x1. executeBindings copies the user's fields
 * into the views whenever bit 0x1 or 0x4 is set, and attaches the five fixed click listeners only
 * when bit 0x4 is set. Clicks on those five go to _internalCallbackOnClick, which dispatches by
 * source id.
 */
package com.solrivo.fex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solrivo.fex_android.R;

/**
 * Shows the user's name, e-mail, used space and tariff date, opens the tariffs from the tariff
 * button, and sends the five clicks to the handler, which it reads at click time.
 */
public class ActSettingsBindingImpl extends ActSettingsBinding implements com.solrivo.fex_android.generated.callback.OnClickListener.Listener  {

    /**
     * No included layouts, so mapBindings gets null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only views with ids and no expressions are listed here, in slots 12 to 16. mapBindings
        // fills slots 1 to 11 from the layout's binding tags, which the constructor clears
        // afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.user_profile_toolbar, 12);
        sViewsWithIds.put(R.id.nav_drawer_active_untill, 13);
        sViewsWithIds.put(R.id.settings_use_mobile_data, 14);
        sViewsWithIds.put(R.id.settings_use_mobile_data_switch, 15);
        sViewsWithIds.put(R.id.menu_profile_app_version, 16);
    }
    /**
     * Source id 1, for the user area. Each of the five callbacks is built once in the constructor,
     * and the listener objects are never replaced.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Source id 2, for the edit-profile row.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Source id 3, for the change-password row.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Source id 4, for the pin-code row.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Source id 5, for the view in slot 11.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 11 has no public field. It is kept here only so that executeBindings can give it click
     * listener 5.
     */
    @NonNull
    private final android.widget.TextView mboundView11;

    public ActSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots for views plus slot 0 for the root gives 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the observed user. Views go to the parent
        // in its parameter order, not slot order; for example slot 16 (app version) goes first and
        // slot 12 (toolbar) goes last.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (net.dravevio.android.ui.view.AvatarView) bindings[2]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.appcompat.widget.SwitchCompat) bindings[15]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            );
        // Clears the binding tags that mapBindings read on every view holding an expression.
        this.navDrawerActiveUntillDate.setTag(null);
        this.navDrawerAvatar.setTag(null);
        this.navDrawerTariffButton.setTag(null);
        this.navDrawerUsedSpace.setTag(null);
        this.navDrawerUserClick.setTag(null);
        this.navDrawerUserEmail.setTag(null);
        this.navDrawerUserName.setTag(null);
        this.settingsChangePassword.setTag(null);
        this.settingsEditProfile.setTag(null);
        this.settingsSetupPinCode.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        // Links the root back to this binding.
        setRootTag(root);
        // listeners
        mCallback1 = new com.solrivo.fex_android.generated.callback.OnClickListener(this, 1);
        // Each listener wraps this binding and a source id that _internalCallbackOnClick later
        // switches on.
        mCallback2 = new com.solrivo.fex_android.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.solrivo.fex_android.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.solrivo.fex_android.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.solrivo.fex_android.generated.callback.OnClickListener(this, 5);
        // Called last, so all five callbacks exist before the first rebind attaches them.
        invalidateAll();
    }

    /**
     * Sets only 0x4, yet the user block still runs: 0x4 & 0x5 = 0x4, which is not 0, so both
     * branches of executeBindings fire.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the lock that setters and executeBindings also take.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 1 goes to the handler and id 9 to the user. Any other id returns false. A value of the
     * wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setHandler((net.dravevio.android.ui.settings.SettingsActivity) variable);
        }
        else if (9 == variableId) {
            setUser((net.dravevio.android.ui.base.UserUiPresentation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2, notifies property 1 and asks for a rebind. No branch of executeBindings tests
     * 0x2 (0x2 & 0x5 = 0 and 0x2 & 0x4 = 0), so no view changes. The new handler takes effect at
     * the next click.
     */
    public void setHandler(@Nullable net.dravevio.android.ui.settings.SettingsActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setUser(@Nullable net.dravevio.android.ui.base.UserUiPresentation User) {
        // Moves the change listener at local field 0 from the old user to the new one before the
        // field is stored. A null user leaves nothing registered.
        updateRegistration(0, User);
        this.mUser = User;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings reread every user-derived value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the user, the only registered observable; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((net.dravevio.android.ui.base.UserUiPresentation) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the user dirty and returns true. Any other field id returns false, so
     * that change requests no rebind.
     */
    private boolean onChangeUser(net.dravevio.android.ui.base.UserUiPresentation User, int fieldId) {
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
            // Snapshot and clear happen under one lock, so a setter that runs during the batch
            // sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The user is read into a local once, so every value in this batch comes from the same
        // object even if setUser runs meanwhile.
        net.dravevio.android.ui.base.UserUiPresentation user = mUser;
        java.lang.String userFirstName = null;
        java.lang.String userEmail = null;
        java.lang.String userStorageUsageWithCapacity = null;
        java.lang.String userTariffDateUntil = null;
        android.view.View.OnClickListener userOpenTariffsAndroidViewViewOnClickListener = null;

        // The 0x5 mask covers both a user change (0x1) and a full invalidate (0x4). For example,
        // after only setUser the flags are 0x1, and 0x1 & 0x5 = 0x1, so the user is reread.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null user every local stays null, so the texts are set to null, the
                // avatar call gets a null name and the tariff button loses its listener.
                if (user != null) {
                    // read user.firstName
                    userFirstName = user.getFirstName();
                    // read user.email
                    userEmail = user.getEmail();
                    // read user.storageUsageWithCapacity
                    userStorageUsageWithCapacity = user.getStorageUsageWithCapacity();
                    // read user.tariffDateUntil
                    userTariffDateUntil = user.getTariffDateUntil();
                    // read user::openTariffs
                    userOpenTariffsAndroidViewViewOnClickListener = (((mUserOpenTariffsAndroidViewViewOnClickListener == null) ? (mUserOpenTariffsAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mUserOpenTariffsAndroidViewViewOnClickListener).setValue(user));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            net.dravevio.android.utils.BindingKt.bindBitmapToImageView(this.navDrawerAvatar, userFirstName);
            // The same first name goes to both the avatar call and the name text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.navDrawerActiveUntillDate, userTariffDateUntil);
            // One OnClickListenerImpl is created lazily and reused across rebinds; only its user
            // is swapped. A null listener clears any earlier one.
            this.navDrawerTariffButton.setOnClickListener(userOpenTariffsAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.navDrawerUsedSpace, userStorageUsageWithCapacity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.navDrawerUserEmail, userEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.navDrawerUserName, userFirstName);
        }
        // The fixed listeners never change, so they are attached only on the one-time bit and not
        // on every user change.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.navDrawerUserClick.setOnClickListener(mCallback1);
            this.settingsEditProfile.setOnClickListener(mCallback2);
            this.settingsChangePassword.setOnClickListener(mCallback3);
            this.settingsSetupPinCode.setOnClickListener(mCallback4);
            this.mboundView11.setOnClickListener(mCallback5);
        }
    }
    /**
     * Created lazily by executeBindings and kept for the binding's lifetime.
     */
    private OnClickListenerImpl mUserOpenTariffsAndroidViewViewOnClickListener;
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The user whose openTariffs the click calls.
         */
        private net.dravevio.android.ui.base.UserUiPresentation value;
        /**
         * Returns null for a null user, so the caller installs no listener instead of one that
         * would call through null. Otherwise it returns this, which allows the inline assignment
         * in executeBindings.
         */
        public OnClickListenerImpl setValue(net.dravevio.android.ui.base.UserUiPresentation value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * executeBindings calls setValue only with a non-null user, so value is set whenever this
         * listener is attached.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openTariffs(arg0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        net.dravevio.android.ui.settings.SettingsActivity handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // A null handler turns every click into a no-op, and a source id outside 1 to 5 matches no
        // case and also does nothing.
        switch(sourceId) {
            // The user area and the edit-profile row (ids 1 and 2) both call showProfileSettings.
            case 1: {
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.showProfileSettings();
                }
                break;
            }
            case 2: {
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.showProfileSettings();
                }
                break;
            }
            // The change-password row.
            case 3: {
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.showChangePassword();
                }
                break;
            }
            // The pin-code row.
            case 4: {
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.showSecuritySettings();
                }
                break;
            }
            // The view in slot 11.
            case 5: {
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.logOut();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
