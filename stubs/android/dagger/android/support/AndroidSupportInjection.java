// Stand-in: dagger-android-support 2.18's AndroidSupportInjection as Jetifier would rewrite it
// (androidx Fragment instead of android.support.v4). Replaces the pre-AndroidX class of that AAR.
package dagger.android.support;

import android.app.Activity;
import androidx.fragment.app.Fragment;

/** Injects an androidx fragment through the nearest host that has a fragment injector. */
public final class AndroidSupportInjection {
  private AndroidSupportInjection() {}

  public static void inject(Fragment fragment) {
    if (fragment == null) throw new NullPointerException("fragment");
    HasSupportFragmentInjector host = null;
    for (Fragment parent = fragment.getParentFragment(); parent != null && host == null;
        parent = parent.getParentFragment()) {
      if (parent instanceof HasSupportFragmentInjector) host = (HasSupportFragmentInjector) parent;
    }
    if (host == null) {
      Activity activity = fragment.getActivity();
      if (activity instanceof HasSupportFragmentInjector) {
        host = (HasSupportFragmentInjector) activity;
      } else if (activity != null && activity.getApplication() instanceof HasSupportFragmentInjector) {
        host = (HasSupportFragmentInjector) activity.getApplication();
      }
    }
    if (host == null) {
      throw new IllegalArgumentException("No injector was found for " + fragment.getClass().getCanonicalName());
    }
    host.supportFragmentInjector().inject(fragment);
  }
}
