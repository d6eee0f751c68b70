/*
 * Declares a Dagger subcomponent that injects ResetPasswordBeginFragment. Its builder is added to
 * the multibound map of fragment injector factories under the key
 * ResetPasswordBeginFragment.class, and a DispatchingAndroidInjector<Fragment> looks that map up
 * to find the injector for a fragment of this class.
 */
package net.dravevio.android.ui.auth.reset;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = {
      ResetPasswordUiModule_ContributeResetPasswordBeginFragment$app_release.ResetPasswordBeginFragmentSubcomponent.class,
    }
)
public abstract class ResetPasswordUiModule_ContributeResetPasswordBeginFragment$app_release {
  // The private constructor on this abstract class means it is never instantiated; it only carries
  // binding declarations.
  private ResetPasswordUiModule_ContributeResetPasswordBeginFragment$app_release() {}

  // Puts the Builder into the map as the factory for this fragment key. Builder qualifies as an
  // AndroidInjector.Factory through AndroidInjector.Builder.
  @Binds
  @IntoMap
  @FragmentKey(ResetPasswordBeginFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ResetPasswordBeginFragmentSubcomponent.Builder builder);

  // Its builder takes the fragment instance, and its inject method fills that fragment's fields.
  @Subcomponent
  public interface ResetPasswordBeginFragmentSubcomponent extends AndroidInjector<ResetPasswordBeginFragment> {
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<ResetPasswordBeginFragment> {
    }
  }
}
