/*
 * Declares a Dagger subcomponent that injects ResetPasswordEndFragment. Its builder is added to
 * the fragment injector factory map under ResetPasswordEndFragment.class, so a
 * DispatchingAndroidInjector<Fragment> can find and use it for fragments of that class.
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
      ResetPasswordUiModule_ContributeResetPasswordEndFragment$app_release.ResetPasswordEndFragmentSubcomponent.class,
    }
)
public abstract class ResetPasswordUiModule_ContributeResetPasswordEndFragment$app_release {
  // The private constructor on this abstract class keeps it from ever being instantiated; it
  // exists only for its binding declarations.
  private ResetPasswordUiModule_ContributeResetPasswordEndFragment$app_release() {}

  // Maps the fragment class key to the Builder, which serves as an AndroidInjector.Factory by
  // extending AndroidInjector.Builder.
  @Binds
  @IntoMap
  @FragmentKey(ResetPasswordEndFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ResetPasswordEndFragmentSubcomponent.Builder builder);

  // Its builder is seeded with the fragment, and its inject call fills that fragment's fields.
  @Subcomponent
  public interface ResetPasswordEndFragmentSubcomponent extends AndroidInjector<ResetPasswordEndFragment> {
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<ResetPasswordEndFragment> {
    }
  }
}
