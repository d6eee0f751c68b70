/*
 * Holds one observed UserUiPresentation and copies six of its values into the drawer's views on
 * each rebind. setUser, or a whole-object change notification from the user, sets flag 0x1;
 * invalidateAll sets 0x2; executeBindings snapshots and clears mDirtyFlags under the lock and
 * rewrites every bound view if either bit was set. Views with expressions sit in slots 0 to 7 of
 * the mapped array and are found by their binding tags, while slots 8 to 22 come from
 * sViewsWithIds and are only handed to the base class.
 */
package com.solrivo.fex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solrivo.fex_android.R;

/**
 * Shows the user's name, e-mail, storage use and tariff date in the drawer; the sections' clicks
 * are set by FolderDrawerController.
 */
public class ViewFilesDrawerMenuBindingImpl extends ViewFilesDrawerMenuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each id to its slot in the array that mapBindings fills; these slot numbers must
        // match the bindings[] indexes read in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nav_drawer_fex_logo, 8);
        sViewsWithIds.put(R.id.nav_drawer_user_click, 9);
        sViewsWithIds.put(R.id.nav_drawer_storage_section, 10);
        sViewsWithIds.put(R.id.nav_drawer_storage_section_icon, 11);
        sViewsWithIds.put(R.id.nav_drawer_recent_section, 12);
        sViewsWithIds.put(R.id.nav_drawer_favorites_section, 13);
        sViewsWithIds.put(R.id.nav_drawer_offline_section, 14);
        sViewsWithIds.put(R.id.nav_drawer_notifications_section, 15);
        sViewsWithIds.put(R.id.nav_drawer_trash_section, 16);
        sViewsWithIds.put(R.id.nav_drawer_used_space_text, 17);
        sViewsWithIds.put(R.id.nav_drawer_active_untill, 18);
        sViewsWithIds.put(R.id.nav_drawer_tariffs_section, 19);
        sViewsWithIds.put(R.id.nav_drawer_qr_section, 20);
        sViewsWithIds.put(R.id.nav_drawer_settings_section, 21);
        sViewsWithIds.put(R.id.nav_drawer_help_section, 22);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView6;

    public ViewFilesDrawerMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 covers slots 0 to 22: the root, seven tagged bound views and fifteen id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ViewFilesDrawerMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, is the user that setUser registers and onFieldChange
        // dispatches on.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (net.dravevio.android.ui.view.AvatarView) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Only views with binding expressions carry binding tags, so only these six and the two
        // below are cleared.
        this.navDrawerActiveUntillDate.setTag(null);
        this.navDrawerAvatar.setTag(null);
        this.navDrawerUsedSpace.setTag(null);
        this.navDrawerUsedSpaceTotal.setTag(null);
        this.navDrawerUserEmail.setTag(null);
        this.navDrawerUserName.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.ProgressBar) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 alone is enough: executeBindings tests the mask 0x3, so either bit
                // triggers a full rewrite.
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
        // 9 is the variable id for user here; setVariable returns false for any other id so the
        // caller knows the value was not taken.
        if (9 == variableId) {
            setUser((net.dravevio.android.ui.base.UserUiPresentation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUser(@Nullable net.dravevio.android.ui.base.UserUiPresentation User) {
        // Moves the change listener for local field 0 from the previous user to this one; a null
        // user leaves nothing registered.
        updateRegistration(0, User);
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells anything observing this binding that its user property changed, before the rebind
        // runs.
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
        // Only fieldId 0, a notification for the whole object, marks the binding dirty; a change
        // reported for any single nonzero property id returns false and causes no rebind.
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
            // Take and reset the flags together; a setUser on another thread after this point sets
            // a new bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.dravevio.android.ui.base.UserUiPresentation user = mUser;
        java.lang.String userFirstName = null;
        java.lang.String userEmail = null;
        java.lang.String userStorageUsed = null;
        java.lang.String userStorageTotal = null;
        int userTariffPercentageUsed = 0;
        java.lang.String userTariffDateUntil = null;

        // After setUser the flags are 0x1, and 0x1 & 0x3 = 1, so this runs; after invalidateAll
        // they are 0x2, and 0x2 & 0x3 = 2, so it runs too.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null user the getters are skipped, so the texts below receive null and
                // the progress bar in slot 6 receives 0 through bindStorageCapacityToView.
                if (user != null) {
                    // read user.firstName
                    userFirstName = user.getFirstName();
                    // read user.email
                    userEmail = user.getEmail();
                    // read user.storageUsed
                    userStorageUsed = user.getStorageUsed();
                    // read user.storageTotal
                    userStorageTotal = user.getStorageTotal();
                    // read user.tariffPercentageUsed
                    userTariffPercentageUsed = user.getTariffPercentageUsed();
                    // read user.tariffDateUntil
                    userTariffDateUntil = user.getTariffDateUntil();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            net.dravevio.android.utils.BindingKt.bindStorageCapacityToView(this.mboundView6, userTariffPercentageUsed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.navDrawerActiveUntillDate, userTariffDateUntil);
            // The avatar receives the first name, the same string shown as the user name below.
            net.dravevio.android.utils.BindingKt.bindBitmapToImageView(this.navDrawerAvatar, userFirstName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.navDrawerUsedSpace, userStorageUsed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.navDrawerUsedSpaceTotal, userStorageTotal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.navDrawerUserEmail, userEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.navDrawerUserName, userFirstName);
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
