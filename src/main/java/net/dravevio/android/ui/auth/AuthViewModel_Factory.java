/*
 * Supplies AuthViewModel to Dagger. The view model needs no dependencies, so one shared factory
 * serves all requests, and each get() builds a new AuthViewModel.
 */
package net.dravevio.android.ui.auth;

import dagger.internal.Factory;

public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
    /**
     * Sharing is possible because the factory holds no state.
     */
    private static final AuthViewModel_Factory INSTANCE = new AuthViewModel_Factory();

    @Override
    public AuthViewModel get() {
        return provideInstance();
    }

    public static AuthViewModel provideInstance() {
        return new AuthViewModel();
    }

    public static AuthViewModel_Factory create() {
        return INSTANCE;
    }

    /**
     * Callers outside the provider path can build the view model directly.
     */
    public static AuthViewModel newAuthViewModel() {
        return new AuthViewModel();
    }
}
