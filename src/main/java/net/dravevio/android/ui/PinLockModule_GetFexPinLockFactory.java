/*
 * Supplies FexPinLock instances to the dependency graph: get pulls a Context from the held
 * provider and passes it through proxyGetFexPinLock to PinLockModule.getFexPinLock. No result is
 * cached here, so each get call invokes that module method again.
 */
package net.dravevio.android.ui;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravevio.pinlock.FexPinLock;

public final class PinLockModule_GetFexPinLockFactory implements Factory<FexPinLock> {
  private final Provider<Context> contextProvider;

  public PinLockModule_GetFexPinLockFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FexPinLock get() {
    return provideInstance(contextProvider);
  }

  public static FexPinLock provideInstance(Provider<Context> contextProvider) {
    return proxyGetFexPinLock(contextProvider.get());
  }

  public static PinLockModule_GetFexPinLockFactory create(Provider<Context> contextProvider) {
    return new PinLockModule_GetFexPinLockFactory(contextProvider);
  }

  public static FexPinLock proxyGetFexPinLock(Context context) {
    return Preconditions.checkNotNull(
        PinLockModule.getFexPinLock(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
