// Stand-in: dagger-android-support 2.18's HasSupportFragmentInjector as Jetifier would rewrite it
// (androidx Fragment instead of android.support.v4). Replaces the pre-AndroidX class of that AAR.
package dagger.android.support;

import androidx.fragment.app.Fragment;
import dagger.android.AndroidInjector;

/** Gives the injector for the androidx fragments this object hosts. */
public interface HasSupportFragmentInjector {
  AndroidInjector<Fragment> supportFragmentInjector();
}
