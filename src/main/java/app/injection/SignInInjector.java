/*
 * Gives a SignInFragment its tracker factory, view-model factory and the component's activity
 * injector. The constructor creates both factories once and wraps each in a CachingProvider; the
 * view-model factory depends only on a ProviderFactory over the context provider. inject then
 * copies the two instances into the fragment.
 */
package app.injection;

import login.view.LoginViewModel;
import injection.AppComponent;

import cache.CachingProvider;
import app.signin.log.SignInTrackerFactoryImpl;
import app.signin.viewmodel.SignInViewModelFactoryImpl;
import app.dispatch3.ProviderFactory;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.login.content.signin.view.SignInFragment;

public final class SignInInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider firstProvider;
    public final CachingProvider secondProvider;

    public SignInInjector(AppComponent component) {
        this.component = component;
        this.firstProvider = new CachingProvider(2, new SignInTrackerFactoryImpl());
        // ProviderFactory here is the app.dispatch3 class, not the app.factory class of the same
        // name used by several other injectors.
        SignInViewModelFactoryImpl factory = new SignInViewModelFactoryImpl(new ProviderFactory(component.contextProvider, 3));
        this.secondProvider = new CachingProvider(2, factory);
    }

    @Override
    public final void inject(Object candidate) {
        // A candidate that is not a SignInFragment throws ClassCastException here, before the
        // activity injector or either factory is assigned.
        SignInFragment fragment = (SignInFragment) candidate;
        fragment.androidInjector = this.component.activityInjector();
        // The tracker factory lands in trackerFactory and the view-model factory in
        // viewModelFactory, the two fields the fragment declares.
        fragment.trackerFactory = (LoginViewModel.Factory) this.firstProvider.instance;
        fragment.viewModelFactory = (app.signin.viewmodel.SignInViewModel.Factory) this.secondProvider.instance;
    }
}
