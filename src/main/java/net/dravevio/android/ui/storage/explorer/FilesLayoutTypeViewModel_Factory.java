/*
 * Supplies FilesLayoutTypeViewModel instances through one shared factory object that holds no
 * state. get(), provideInstance() and newFilesLayoutTypeViewModel() each call the no-argument
 * constructor, so every call returns a new view model.
 */
package net.dravevio.android.ui.storage.explorer;

import dagger.internal.Factory;

public final class FilesLayoutTypeViewModel_Factory implements Factory<FilesLayoutTypeViewModel> {
  private static final FilesLayoutTypeViewModel_Factory INSTANCE = new FilesLayoutTypeViewModel_Factory();

  @Override
  public FilesLayoutTypeViewModel get() {
    return provideInstance();
  }

  public static FilesLayoutTypeViewModel provideInstance() {
    return new FilesLayoutTypeViewModel();
  }

  public static FilesLayoutTypeViewModel_Factory create() {
    return INSTANCE;
  }

  public static FilesLayoutTypeViewModel newFilesLayoutTypeViewModel() {
    return new FilesLayoutTypeViewModel();
  }
}
