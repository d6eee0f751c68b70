/*
 * Creates SocialLoginFacade objects that need a Context. get() asks the context provider for a
 * Context and builds a new facade on every call. newSocialLoginFacade does the same for a caller
 * that already has a Context.
 */
package net.dravevio.android.ui.auth;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialLoginFacade_Factory implements Factory<SocialLoginFacade> {
    private final Provider<Context> contextProvider;

    /**
     * The Context is not fetched here, so the provider is read only when a facade is requested.
     */
    public SocialLoginFacade_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SocialLoginFacade get() {
        return provideInstance(contextProvider);
    }

    public static SocialLoginFacade provideInstance(Provider<Context> contextProvider) {
        // Each call may get a different Context, depending on how the Context binding is scoped.
        return new SocialLoginFacade(contextProvider.get());
    }

    public static SocialLoginFacade_Factory create(Provider<Context> contextProvider) {
        return new SocialLoginFacade_Factory(contextProvider);
    }

    public static SocialLoginFacade newSocialLoginFacade(Context context) {
        return new SocialLoginFacade(context);
    }
}
