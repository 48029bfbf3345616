/*
 * Builds two cached factories for HomeBannerListActivity: a list logger factory, and a banner
 * view-model factory fed by the legacy API and the context. inject sets the activity's
 * androidInjector, then puts the logger factory into listViewModelFactory and the view-model
 * factory into viewModelFactory.
 */
package app.injection;

import bannerlog.ListViewModel;
import app.home.HomeBannerViewModel;
import injection.AppComponent;

import android.content.Context;

import banner.HomeBannerListViewModelProvider;
import bannerlist.HomeBannerListViewModelFactory;
import bannerlistlog.HomeBannerListLoggerFactory;
import cache.CachingProvider;
import dagger.android.AndroidInjector;
import brireto.DependencyProvider;

import kr.zalnobex.me.idus.presentation.bannerlist.view.HomeBannerListActivity;

public final class HomeBannerListActivityInjector implements AndroidInjector {
  public final AppComponent component;

  public final CachingProvider presenterProvider;

  public final CachingProvider viewModelProvider;

  public HomeBannerListActivityInjector(AppComponent appComponent) {
    this.component = appComponent;
    HomeBannerListLoggerFactory loggerFactory = new HomeBannerListLoggerFactory();
    presenterProvider = new CachingProvider(2, loggerFactory);
    app.inject.Provider<app.network.api.IdusApi> userStore = appComponent.legacyApiProvider;
    // The banner use case, built with selector 20 over the legacy API, is wrapped again below in a
    // CachingProvider whose first argument is 1 rather than the 2 used for the outer factories. It
    // is the only inner link in this chain with its own CachingProvider.
    app.dispatch3.ServiceProviderFactory bannerUseCase = new app.dispatch3.ServiceProviderFactory(userStore, 20);
    CachingProvider cachedBannerUseCase = new CachingProvider(1, bannerUseCase);
    app.inject.Provider<Context> context = appComponent.contextProvider;
    // The context provider reaches the view-model source only through this DependencyProvider with
    // selector 22, while the banner use case arrives already cached.
    DependencyProvider resource = new DependencyProvider(context, 22);
    HomeBannerListViewModelProvider viewModelSource = new HomeBannerListViewModelProvider(cachedBannerUseCase, resource);
    HomeBannerListViewModelFactory viewModelFactory = new HomeBannerListViewModelFactory(viewModelSource);
    viewModelProvider = new CachingProvider(2, viewModelFactory);
  }

  @Override
  public final void inject(Object instance) {
    HomeBannerListActivity activity = (HomeBannerListActivity) instance;
    activity.androidInjector = component.activityInjector();
    activity.listViewModelFactory = (ListViewModel.ListViewModelFactory) presenterProvider.value;
    activity.viewModelFactory = (HomeBannerViewModel.HomeBannerViewModelFactory) viewModelProvider.value;
  }
}
