/*
 * Builds a real-time discovery presenter factory and view-model factory in its constructor, each
 * behind a caching provider. inject sets them, with the component's activity injector, on a
 * RealTimeDiscoveryFragment. The view-model factory takes a dependency pair: a switching provider
 * that joins a discovery fetcher with a context-and-favorite factory, and a context-based service
 * factory.
 */
package app.injection;

import injection.AppComponent;

import android.content.Context;

import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.home.discovery.content.realtime.viewmodel.RealTimeDiscoveryViewModel;
import kr.zalnobex.me.idus.presentation.home.discovery.content.realtime.viewmodel.RealTimeDiscoveryViewModelFactory;

public final class RealTimeDiscoveryMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  /**
   * Holds the RealTimeDiscoveryPresenterFactory; inject casts its value to
   * RealTimeDiscoveryLogService.Factory for the fragment's presenterFactory.
   */
  public final caching.CachingProvider presenterProvider;

  /**
   * Holds the view-model factory; inject casts its value to RealTimeDiscoveryViewModel.Factory.
   */
  public final caching.CachingProvider viewModelFactoryProvider;

  public RealTimeDiscoveryMembersInjector(AppComponent appComponent) {
    this.appComponent = appComponent;
    realtimediscovery.RealTimeDiscoveryPresenterFactory presenterFactory = new realtimediscovery.RealTimeDiscoveryPresenterFactory();
    this.presenterProvider = new caching.CachingProvider(2, presenterFactory);
    app.inject.Provider<api2.DiscoveryApi> discoveryRepositoryProvider = appComponent.discoveryApiProvider;
    app.factory.ProviderFactory discoveryFetcherFactory = new app.factory.ProviderFactory(discoveryRepositoryProvider, 28);
    // contextProvider feeds two factories: the favorite one that goes inside the switching
    // provider, and contextUseCaseFactory below.
    app.inject.Provider<Context> contextProvider = appComponent.contextProvider;
    app.inject.Provider<api2.FavoriteApi> favoriteRepositoryProvider = appComponent.favoriteApiProvider;
    app.di.ContextDependencyProvider favoriteUseCaseFactory = new app.di.ContextDependencyProvider(contextProvider, favoriteRepositoryProvider, 2);
    app.shortcut.di.SwitchingProvider compositeUseCaseFactory = new app.shortcut.di.SwitchingProvider(discoveryFetcherFactory, favoriteUseCaseFactory, 4);
    // Built the same way, ServiceFactory over contextProvider with 17, as in
    // SearchResultMembersInjector.
    app.di.ServiceFactory contextUseCaseFactory = new app.di.ServiceFactory(contextProvider, 17);
    bundle.DependencyPair dependencyPair = new bundle.DependencyPair(compositeUseCaseFactory, contextUseCaseFactory);
    RealTimeDiscoveryViewModelFactory viewModelFactory = new RealTimeDiscoveryViewModelFactory(dependencyPair);
    this.viewModelFactoryProvider = new caching.CachingProvider(2, viewModelFactory);
  }

  @Override
  public final void inject(Object instance) {
    // A ClassCastException here leaves the fragment untouched, since no field is written until the
    // cast succeeds.
    realtime.discovery.ui.RealTimeDiscoveryFragment fragment = (realtime.discovery.ui.RealTimeDiscoveryFragment) instance;
    fragment.androidInjector = appComponent.activityInjector();
    fragment.presenterFactory = (kr.zalnobex.me.idus.presentation.home.discovery.content.realtime.log.RealTimeDiscoveryLogService.Factory) presenterProvider.value;
    fragment.viewModelFactory = (RealTimeDiscoveryViewModel.Factory) viewModelFactoryProvider.value;
  }
}
