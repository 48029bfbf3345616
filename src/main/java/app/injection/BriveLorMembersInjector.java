/*
 * Builds two provider chains once per injector and hands their products to a fragment together
 * with the component's activity injector. The chains draw on the app component's discovery API,
 * local settings, context and favorite API providers. The constructor must run before inject,
 * because inject builds nothing: it only reads the finished objects and casts each one to the type
 * its fragment field expects.
 */
package app.injection;

import injection.AppComponent;

import caching.CachingProvider;
import dagger.android.AndroidInjector;
import brireto.DependencyProvider;
import app.di.ContextDependencyProvider;
import app.di.StringProviderSwitch;
import brivelor.BriveLorDependencies;
import home.discovery2.BriveLorFragment;
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.viewmodel.BriveLorViewModel;
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.viewmodel.BriveLorViewModelFactory;
import listener.ListenerProvider;
import recommend.RecommendPresenter;
import recommend.ViewModelFactory;

/**
 * Members injector for BriveLorFragment, with a recommend presenter factory and a view-model
 * factory, both cached.
 */
public final class BriveLorMembersInjector
        implements AndroidInjector {

    public final CachingProvider firstProvider;

    public final CachingProvider secondProvider;

    public final AppComponent component;

    public BriveLorMembersInjector(AppComponent appComponent) {
        this.component = appComponent;
        firstProvider = new CachingProvider(2, new ViewModelFactory());
        // The discovery API provider feeds two separate leaves, and the settings, context and
        // favorite API providers feed the others. The whole tree is built here from values read
        // once, so reassigning the component's provider fields afterwards does not change it.
        secondProvider = new CachingProvider(2, new BriveLorViewModelFactory(new ListenerProvider(2, new BriveLorDependencies(new app.camera.ProviderFactory(appComponent.discoveryApiProvider, new StringProviderSwitch(appComponent.localSettingsProvider, 27), 2), new ContextDependencyProvider(appComponent.contextProvider, appComponent.favoriteApiProvider, 2), new DependencyProvider(appComponent.discoveryApiProvider, 23), 1))));
    }

    @Override
    public final void inject(Object o) {
        // Throws ClassCastException when given anything other than a BriveLorFragment.
        BriveLorFragment instance = (BriveLorFragment) o;
        instance.androidInjector = component.activityInjector();
        // The instance fields are read directly, not through a get call. If a wrapper holds an
        // object of another type, the cast throws ClassCastException.
        instance.componentFactory = (RecommendPresenter.Factory) firstProvider.instance;
        instance.viewModelFactory = (BriveLorViewModel.BriveLorViewModelFactory) secondProvider.instance;
    }

}
