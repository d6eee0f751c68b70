/*
 * Fills the drawer menu views from a UserUiPresentation and keeps them in step with it. The
 * constructor maps 18 views, gives 17 to the superclass and registers one observable slot for the
 * user. setUser and the user's change callbacks set dirty bits and request a rebind.
 * executeBindings later copies the first name, phone and tariff title into the avatar and three
 * text views. Bit 0x1 marks a user change and 0x2 a full invalidation, and executeBindings does
 * its work only when one of them is set.
 */
package com.solrivo.fex_android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solrivo.fex_android.R;

import net.dravevio.android.ui.base.UserUiPresentation;
import net.dravevio.android.ui.view.AvatarView;
import net.dravevio.android.utils.BindingKt;

public class ViewDrawerMenuBindingImpl extends ViewDrawerMenuBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Views found by id take slots 5 to 17; slots 0 to 4 are the root and the avatar, plan, phone
    // and login views that carry bound expressions.
    sViewsWithIds.put(R.id.drawer_object_header, 5);
    sViewsWithIds.put(R.id.drawer_user_info_container, 6);
    sViewsWithIds.put(R.id.drawer_item_create_object, 7);
    sViewsWithIds.put(R.id.drawer_item_get_files, 8);
    sViewsWithIds.put(R.id.drawer_item_objects, 9);
    sViewsWithIds.put(R.id.drawer_cloud, 10);
    sViewsWithIds.put(R.id.drawer_item_sync, 11);
    sViewsWithIds.put(R.id.drawer_item_qr_scanner, 12);
    sViewsWithIds.put(R.id.drawer_item_loadings, 13);
    sViewsWithIds.put(R.id.drawer_ic_loadings, 14);
    sViewsWithIds.put(R.id.drawer_progress, 15);
    sViewsWithIds.put(R.id.drawer_item_settings, 16);
    sViewsWithIds.put(R.id.drawer_item_help, 17);
  }

  @NonNull
  private final ScrollView mboundView0;

  /**
   * All bits are set at start, so a binding is reported pending even before invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  public ViewDrawerMenuBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private ViewDrawerMenuBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field: slot 0 watches the user object for changes.
    super(bindingComponent, root, 1
        , (AvatarView) bindings[1]
        , (ImageView) bindings[10]
        , (ImageView) bindings[14]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[8]
        , (LinearLayout) bindings[17]
        , (RelativeLayout) bindings[13]
        , (LinearLayout) bindings[9]
        , (LinearLayout) bindings[12]
        , (LinearLayout) bindings[16]
        , (LinearLayout) bindings[11]
        , (RelativeLayout) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (ProgressBar) bindings[15]
        , (RelativeLayout) bindings[6]
        );
    this.drawerAvatar.setTag(null);
    this.drawerObjectUserLogin.setTag(null);
    this.drawerObjectUserPhone.setTag(null);
    this.drawerPlanText.setTag(null);
    this.mboundView0 = (ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets only the invalidate-all bit; executeBindings tests 0x3, so this bit alone is enough
      // to rewrite every bound view.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 9 is the binding id of the "user" variable
    if (9 == variableId) {
      setUser((UserUiPresentation) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUser(@Nullable UserUiPresentation User) {
    // Moves the change listener from the previous user to this one, so later changes on the old
    // object no longer rebind these views.
    updateRegistration(0, User);
    this.mUser = User;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Lets listeners on this binding know that the user property, id 9, changed.
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeUser((UserUiPresentation) object, fieldId);
    }
    return false;
  }

  private boolean onChangeUser(UserUiPresentation User, int fieldId) {
    // Only field id 0, the whole-object change, marks the user dirty; a change reported for any
    // other field returns false and causes no rebind.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Taking and clearing the flags under the lock means a setUser that runs during binding sets
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    UserUiPresentation user = mUser;
    String userTariffTitleUserFirstNameUserAvatarEmptyUserFirstNameUserPhoneUserPhoneEmpty = null;
    boolean userFirstNameNull = false;
    String userAvatarEmpty = null;
    String userPhone = null;
    boolean userPhoneNull = false;
    String userTariffTitle = null;

    // Runs when the user changed (0x1) or everything was invalidated (0x2).
    if ((dirtyFlags & 0x3L) != 0) {

      // A null user leaves every value null; the null checks below turn these into empty login and
      // phone text, while the tariff title stays null.
      if (user != null) {
        // read user.tariffTitle
        userTariffTitle = user.getTariffTitle();
        // read user.firstName
        userTariffTitleUserFirstNameUserAvatarEmptyUserFirstNameUserPhoneUserPhoneEmpty = user.getFirstName();
        // read user.phone
        userPhone = user.getPhone();
      }


      // read user.firstName == null
      userFirstNameNull = userTariffTitleUserFirstNameUserAvatarEmptyUserFirstNameUserPhoneUserPhoneEmpty == null;
      // read user.phone == null
      userPhoneNull = userPhone == null;
      // These extra bits record which branch of each null check was taken: 0x8 and 0x80 for a
      // missing first name, 0x4 and 0x40 for a present one, and 0x20 or 0x10 for a missing or
      // present phone.
      if ((dirtyFlags & 0x3L) != 0) {
        if (userFirstNameNull) {
          dirtyFlags |= 0x8L;
          dirtyFlags |= 0x80L;
        } else {
          dirtyFlags |= 0x4L;
          dirtyFlags |= 0x40L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (userPhoneNull) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }

        // read userFirstNameNull ? null : user.firstName
        userAvatarEmpty = ((userFirstNameNull) ? (null) : (userTariffTitleUserFirstNameUserAvatarEmptyUserFirstNameUserPhoneUserPhoneEmpty));
        // read userFirstNameNull ? "" : user.firstName
        userTariffTitleUserFirstNameUserAvatarEmptyUserFirstNameUserPhoneUserPhoneEmpty = ((userFirstNameNull) ? ("") : (userTariffTitleUserFirstNameUserAvatarEmptyUserFirstNameUserPhoneUserPhoneEmpty));
        // read userPhoneNull ? "" : user.phone
        userPhone = ((userPhoneNull) ? ("") : (userPhone));
    }
    // Example: first name "Ann", phone null and tariff "Pro" give the avatar "Ann", login text
    // "Ann", phone text "" and plan text "Pro". A null user gives the avatar null, login and phone
    // "", and plan null.
    if ((dirtyFlags & 0x3L) != 0) {

      BindingKt.bindBitmapToImageView(this.drawerAvatar, userAvatarEmpty);
      TextViewBindingAdapter.setText(this.drawerObjectUserLogin, userTariffTitleUserFirstNameUserAvatarEmptyUserFirstNameUserPhoneUserPhoneEmpty);
      TextViewBindingAdapter.setText(this.drawerObjectUserPhone, userPhone);
      TextViewBindingAdapter.setText(this.drawerPlanText, userTariffTitle);
    }
  }
}
