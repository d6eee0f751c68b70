/*
 * Supplies SplashViewModel to Dagger: get(), provideInstance() and newSplashViewModel() each build
 * a new instance with no dependencies, while create() returns the one shared factory.
 */
package net.dravevio.android.ui.splash;

import dagger.internal.Factory;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private static final SplashViewModel_Factory INSTANCE = new SplashViewModel_Factory();

  @Override
  public SplashViewModel get() {
    return provideInstance();
  }

  public static SplashViewModel provideInstance() {
    return new SplashViewModel();
  }

  public static SplashViewModel_Factory create() {
    return INSTANCE;
  }

  public static SplashViewModel newSplashViewModel() {
    return new SplashViewModel();
  }
}
