/*
 * Supplies a Timber.Tree to Dagger from the given LoggerModule. get and provideInstance both end
 * in proxyProvideCrashlyticsLog, which calls the module's provideCrashlyticsLog on every request
 * and throws if it returns null.
 */
package net.dravevio.android.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import timber.log.Timber;

public final class LoggerModule_ProvideCrashlyticsLogFactory implements Factory<Timber.Tree> {
  /**
   * Every get calls into this one module instance, and nothing is cached in this class.
   */
  private final LoggerModule module;

  public LoggerModule_ProvideCrashlyticsLogFactory(LoggerModule module) {
    this.module = module;
  }

  @Override
  public Timber.Tree get() {
    return provideInstance(module);
  }

  public static Timber.Tree provideInstance(LoggerModule module) {
    return proxyProvideCrashlyticsLog(module);
  }

  public static LoggerModule_ProvideCrashlyticsLogFactory create(LoggerModule module) {
    return new LoggerModule_ProvideCrashlyticsLogFactory(module);
  }

  public static Timber.Tree proxyProvideCrashlyticsLog(LoggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCrashlyticsLog(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
