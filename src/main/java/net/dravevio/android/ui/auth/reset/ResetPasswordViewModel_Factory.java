/*
 * Supplies ResetPasswordViewModel instances to Dagger through one shared, stateless factory; the
 * view model is built with no arguments.
 */
package net.dravevio.android.ui.auth.reset;

import dagger.internal.Factory;

public final class ResetPasswordViewModel_Factory implements Factory<ResetPasswordViewModel> {
  /**
   * The single shared factory that create hands out instead of allocating a new one.
   */
  private static final ResetPasswordViewModel_Factory INSTANCE = new ResetPasswordViewModel_Factory();

  /**
   * Every get call builds a new view model, and nothing is cached.
   */
  @Override
  public ResetPasswordViewModel get() {
    return provideInstance();
  }

  public static ResetPasswordViewModel provideInstance() {
    return new ResetPasswordViewModel();
  }

  public static ResetPasswordViewModel_Factory create() {
    return INSTANCE;
  }

  public static ResetPasswordViewModel newResetPasswordViewModel() {
    return new ResetPasswordViewModel();
  }
}
