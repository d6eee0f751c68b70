/*
 * Supplies the app's Context to Dagger. get asks the FexApp provider for the application and
 * passes it to AppModule.provideContext. proxyProvideContext turns a null result into an exception
 * with the message shown, so callers never receive a null Context.
 */
package net.dravevio.android.common.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravevio.android.FexApp;

public final class AppModule_ProvideContextFactory implements Factory<Context> {
  private final Provider<FexApp> fexAppProvider;

  public AppModule_ProvideContextFactory(Provider<FexApp> fexAppProvider) {
    this.fexAppProvider = fexAppProvider;
  }

  @Override
  public Context get() {
    return provideInstance(fexAppProvider);
  }

  public static Context provideInstance(Provider<FexApp> fexAppProvider) {
    return proxyProvideContext(fexAppProvider.get());
  }

  public static AppModule_ProvideContextFactory create(Provider<FexApp> fexAppProvider) {
    return new AppModule_ProvideContextFactory(fexAppProvider);
  }

  /**
   * Takes an already resolved FexApp, so callers that have one skip the provider.
   */
  public static Context proxyProvideContext(FexApp fexApp) {
    return Preconditions.checkNotNull(
        AppModule.provideContext(fexApp), "Cannot return null from a non-@Nullable @Provides method");
  }
}
