// Stand-in: dagger-android-support 2.18's FragmentKey as Jetifier would rewrite it (androidx
// Fragment instead of android.support.v4). Replaces the pre-AndroidX class of that AAR.
package dagger.android.support;

import androidx.fragment.app.Fragment;
import dagger.MapKey;
import java.lang.annotation.Target;

import static java.lang.annotation.ElementType.METHOD;

/** Map key of a fragment's injector factory. */
@MapKey
@Target(METHOD)
public @interface FragmentKey {
  Class<? extends Fragment> value();
}
