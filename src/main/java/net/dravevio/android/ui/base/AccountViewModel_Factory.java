/*
 * Supplies AccountViewModel to Dagger with no dependencies. create always returns one shared
 * factory, while get, provideInstance and newAccountViewModel each build a new view model on every
 * call.
 */
package net.dravevio.android.ui.base;

import dagger.internal.Factory;

public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  private static final AccountViewModel_Factory INSTANCE = new AccountViewModel_Factory();

  @Override
  public AccountViewModel get() {
    return provideInstance();
  }

  public static AccountViewModel provideInstance() {
    return new AccountViewModel();
  }

  public static AccountViewModel_Factory create() {
    return INSTANCE;
  }

  public static AccountViewModel newAccountViewModel() {
    return new AccountViewModel();
  }
}
