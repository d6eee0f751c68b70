/*
 * Builds SharePreviewViewModel objects that need no arguments. get(), provideInstance() and
 * newSharePreviewViewModel() each return a new object on every call.
 */
package net.dravevio.android.ui.share;

import dagger.internal.Factory;

public final class SharePreviewViewModel_Factory implements Factory<SharePreviewViewModel> {
  /**
   * The factory holds no state, so create() hands this single shared object to every caller.
   */
  private static final SharePreviewViewModel_Factory INSTANCE = new SharePreviewViewModel_Factory();

  @Override
  public SharePreviewViewModel get() {
    return provideInstance();
  }

  public static SharePreviewViewModel provideInstance() {
    return new SharePreviewViewModel();
  }

  public static SharePreviewViewModel_Factory create() {
    return INSTANCE;
  }

  public static SharePreviewViewModel newSharePreviewViewModel() {
    return new SharePreviewViewModel();
  }
}
