/*
 * Base type for the tariff-label binding: it keeps the current UserUiPresentation in mUser, which
 * getUser returns, and leaves setUser to the subclass, which also registers for its change
 * notifications.
 */
package com.solrivo.fex_android.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import net.dravevio.android.ui.base.UserUiPresentation;

public abstract class ViewTariffLabelBindableBinding extends ViewDataBinding {
  @Bindable
  protected UserUiPresentation mUser;

  protected ViewTariffLabelBindableBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setUser(@Nullable UserUiPresentation user);

  @Nullable
  public UserUiPresentation getUser() {
    return mUser;
  }
}
