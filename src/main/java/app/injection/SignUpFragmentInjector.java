/*
 * Injects SignUpFragment with the activity injector, a login type tracker factory and a view model
 * factory. The tracker side takes no inputs, and the view model side reads only the component's
 * context provider.
 */
package app.injection;

import injection.AppComponent;

import app.dispatch3.ProviderFactory;
import app.login.tracking.LoginTypeTracker;
import app.login.tracking.LoginTypeTrackerFactoryImpl;
import caching.CachingProvider;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.login.content.signup.view.SignUpFragment;
import signup.viewmodel.SignUpViewModel;
import signup.viewmodel.SignUpViewModelFactoryImpl;
import signupdeps.SignUpProviderHolder;

public final class SignUpFragmentInjector implements AndroidInjector {
    public final CachingProvider factoryProvider;
    public final CachingProvider viewModelProvider;

    public final AppComponent appComponent;

    public SignUpFragmentInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
        this.factoryProvider = new CachingProvider(2, new LoginTypeTrackerFactoryImpl());
        // No API provider from the component feeds this chain; only contextProvider does, through
        // a single ProviderFactory.
        this.viewModelProvider = new CachingProvider(2, new SignUpViewModelFactoryImpl(new SignUpProviderHolder(new ProviderFactory(appComponent.contextProvider, 3))));
    }

    @Override
    public final void inject(Object instance) {
        SignUpFragment signUpFragment = (SignUpFragment) instance;
        // Fetched again with appComponent.activityInjector() on every inject, the same call the
        // activity injectors use.
        signUpFragment.androidInjector = appComponent.activityInjector();
        signUpFragment.loginTypeTrackerFactory = (LoginTypeTracker.Factory) factoryProvider.instance;
        signUpFragment.viewModelFactory = (SignUpViewModel.Factory) viewModelProvider.instance;
    }
}
