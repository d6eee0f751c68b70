/*
 * Concrete profile settings binding: it maps the inflated tree into a 17-slot array, hands the
 * views to the base class, and keeps the name, email, phone and avatar views in step with the
 * bound user. setUser registers the user as observable field 0 and sets dirty bit 0x1, and
 * invalidateAll sets bit 0x4. executeBindings copies and clears those bits under the lock; when
 * either bit is set, it reads the first name, email and phone from the user and pushes them into
 * the four views. The handler is only stored and never read while binding.
 */
package com.solrivo.fex_android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solrivo.fex_android.R;

public class ActProfileSettingsBindingImpl extends ActProfileSettingsBinding {

  /**
   * No included layouts, so mapBindings has none to resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots 5–16. Slot 0 holds the root and slots 1–4 hold the four views that take
   * values from the user, which is why the array needs 17 entries.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.profile_settings_appbar, 5);
    sViewsWithIds.put(R.id.profile_settings_toolbar, 6);
    sViewsWithIds.put(R.id.profile_settings_content_sv, 7);
    sViewsWithIds.put(R.id.profile_settings_content, 8);
    sViewsWithIds.put(R.id.profile_settings_change_avatar, 9);
    sViewsWithIds.put(R.id.profile_settings_user_email_text_input_layout, 10);
    sViewsWithIds.put(R.id.profile_settings_user_phone_text_input_layout, 11);
    sViewsWithIds.put(R.id.profile_settings_user_name_text_input_layout, 12);
    sViewsWithIds.put(R.id.profile_settings_change_password, 13);
    sViewsWithIds.put(R.id.profile_settings_buttons_holder, 14);
    sViewsWithIds.put(R.id.profile_settings_cancel_button, 15);
    sViewsWithIds.put(R.id.profile_settings_save_button, 16);
  }
  /**
   * The top-level RelativeLayout from slot 0, kept so its tag can be cleared.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  public ActProfileSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 17 is the highest slot index, 16, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ActProfileSettingsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 gives the single observable slot that setUser fills through
    // updateRegistration(0, ...).
    super(bindingComponent, root, 1
        , (com.google.android.material.appbar.AppBarLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.Button) bindings[15]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[13]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.ScrollView) bindings[7]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        , (android.widget.Button) bindings[16]
        , (androidx.appcompat.widget.Toolbar) bindings[6]
        , (net.dravevio.android.ui.view.AvatarView) bindings[1]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (com.google.android.material.textfield.TextInputLayout) bindings[10]
        , (com.google.android.material.textfield.TextInputLayout) bindings[12]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (com.google.android.material.textfield.TextInputLayout) bindings[11]
        );
    // The tags on the views in slots 0–4 are cleared after mapping; the views found by id keep
    // theirs.
    this.profileSettingsNameTextInputEditText.setTag(null);
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.profileSettingsUserAvatar.setTag(null);
    this.profileSettingsUserEmailTextInputEditText.setTag(null);
    this.profileSettingsUserPhoneTextInputEditText.setTag(null);
    // Records this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    // Schedules a first full bind, so with no user set the four views are filled with null.
    invalidateAll();
  }

  /**
   * Replaces any pending bits with 0x4, which executeBindings handles the same as a user change
   * because it tests the 0x5 mask.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  /**
   * Stays true from any setUser, user field change or invalidateAll until executeBindings clears
   * the flags.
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
   * Id 1 goes to setHandler and id 9 to setUser. Any other id returns false to report that this
   * layout has no such variable, and a value of the wrong type throws ClassCastException at the
   * cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (1 == variableId) {
        setHandler((net.dravevio.android.ui.settings.ProfileSettingsActivity) variable);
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
   * Stores the reference only, with no dirty bit and no rebind, since executeBindings never reads
   * mHandler.
   */
  @Override
  public void setHandler(@Nullable net.dravevio.android.ui.settings.ProfileSettingsActivity Handler) {
    this.mHandler = Handler;
  }

  @Override
  public void setUser(@Nullable net.dravevio.android.ui.base.UserUiPresentation User) {
    // Observes the new user in local slot 0 in place of any earlier one, so its change
    // notifications reach onFieldChange.
    updateRegistration(0, User);
    this.mUser = User;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells listeners on this binding that variable 9 changed, then requests a rebind that runs
    // executeBindings afterwards.
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  /**
   * Only slot 0 is ever registered, so a change from any other slot returns false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeUser((net.dravevio.android.ui.base.UserUiPresentation) object, fieldId);
    }
    return false;
  }
  private boolean onChangeUser(net.dravevio.android.ui.base.UserUiPresentation User, int fieldId) {
    // Only fieldId 0 marks the user dirty and returns true. Any other property id returns false
    // and schedules nothing, so the views keep their current text.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Reads mUser into a local once, so every view in one pass gets values from the same user
   * object.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a setUser that arrives during this pass sets fresh
    // bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String userFirstName = null;
    java.lang.String userEmail = null;
    net.dravevio.android.ui.base.UserUiPresentation user = mUser;
    boolean userFirstNameIsEmptyJava3ALangStringIsEmpty = false;
    java.lang.String userFirstNameIsEmptyJava3ALangStringIsEmptyUserFirstNameProfileSettingsActivity = null;
    java.lang.String userPhone = null;

    // 0x5 is the user bit 0x1 combined with the invalidate-all bit 0x4; with neither set, the
    // method changes no view.
    if ((dirtyFlags & 0x5L) != 0) {



                // With a null user all three strings stay null, so the three text fields are
                // emptied and the avatar receives null.
                if (user != null) {
                    // read user.firstName
                    userFirstName = user.getFirstName();
                    // read user.email
                    userEmail = user.getEmail();
                    // read user.phone
                    userPhone = user.getPhone();
                }


                // read user.firstName == null
                userFirstNameIsEmptyJava3ALangStringIsEmpty = (userFirstName) == (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(userFirstNameIsEmptyJava3ALangStringIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read (user.firstName == null) ? null : user.firstName
                userFirstNameIsEmptyJava3ALangStringIsEmptyUserFirstNameProfileSettingsActivity = ((userFirstNameIsEmptyJava3ALangStringIsEmpty)) ? (null) : (userFirstName);
    }
    // The avatar gets the first name, or null when that is null, which is the same value as
    // userFirstName. For example, first name "Ann" puts "Ann" in the name field and passes "Ann"
    // to bindBitmapToImageView.
    if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileSettingsNameTextInputEditText, userFirstName);
            net.dravevio.android.utils.BindingKt.bindBitmapToImageView(this.profileSettingsUserAvatar, userFirstNameIsEmptyJava3ALangStringIsEmptyUserFirstNameProfileSettingsActivity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileSettingsUserEmailTextInputEditText, userEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileSettingsUserPhoneTextInputEditText, userPhone);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
