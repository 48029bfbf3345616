package app.injection;

import app.zalnotra.ZalnoTraTracker;
import injection.AppComponent;

import android.content.Context;

import anniversary.SharedViewModelProvider;
import cache.CachingProvider;
import dagger.android.AndroidInjector;
import themeviewmodel.GiftThemeViewModel;
import dratarex.DrataRexViewModelFactory;
import giftthemelog.DrataRexLoggerFactory;
import local.GiftCache;
import order.OrderUseCaseFactory;
import brireto.DependencyProvider;
import repository.ResourceRepository;
import repository.ThemeRepository;
import theme.ThemeUseCaseFactory;
import usecase.CombinedUseCaseFactory;
import usecase.QueryUseCaseFactory;

import kr.zalnobex.me.idus.presentation.gift.theme.view.DrataRexActivity;

/**
 * Injects DrataRexActivity with a logger factory and a view-model factory built from gift, theme,
 * resource, cache and context providers.
 */
public final class DrataRexActivityInjector implements AndroidInjector {
  public final AppComponent component;

  public final CachingProvider presenterProvider;

  public final CachingProvider viewModelProvider;

  public DrataRexActivityInjector(AppComponent appComponent) {
    this.component = appComponent;
    DrataRexLoggerFactory loggerFactory = new DrataRexLoggerFactory();
    presenterProvider = new CachingProvider(2, loggerFactory);
    app.inject.Provider<api2.GiftApi> giftRepository = appComponent.giftApiProvider;
    // Gift and theme factories both use selector 21 but read different repositories.
    app.di.ServiceFactory giftUseCase = new app.di.ServiceFactory(giftRepository, 21);
    DependencyProvider<Context> context = appComponent.contextProvider;
    DependencyProvider<ResourceRepository> resourceRepository = appComponent.resourceRepositoryProvider;
    // Context and the resource repository combine under selector 2, as in
    // OrderDetailActivityInjector.
    CombinedUseCaseFactory resourceUseCase = new CombinedUseCaseFactory(context, resourceRepository, 2);
    DependencyProvider<ThemeRepository> themeRepository = appComponent.themeRepositoryProvider;
    QueryUseCaseFactory themeUseCase = new QueryUseCaseFactory(themeRepository, 21);
    // Argument order matters: gift, resource, theme, then selector 2.
    ThemeUseCaseFactory useCases = new ThemeUseCaseFactory(giftUseCase, resourceUseCase, themeUseCase, 2);
    DependencyProvider<GiftCache> giftCache = appComponent.giftCacheProvider;
    OrderUseCaseFactory cacheUseCase = new OrderUseCaseFactory(giftCache, 12);
    // The context provider is used twice, here and in the combined resource factory above.
    app.di.ServiceFactory contextUseCase = new app.di.ServiceFactory(context, 17);
    // The leading 5 is a selector on the shared provider; the three factories follow in this
    // order.
    SharedViewModelProvider viewModelSource = new SharedViewModelProvider(5, useCases, cacheUseCase, contextUseCase);
    DrataRexViewModelFactory viewModelFactory = new DrataRexViewModelFactory(viewModelSource);
    viewModelProvider = new CachingProvider(2, viewModelFactory);
  }

  @Override
  public final void inject(Object instance) {
    DrataRexActivity activity = (DrataRexActivity) instance;
    activity.androidInjector = component.activityInjector();
    activity.listViewModelFactory = (ZalnoTraTracker.Factory) presenterProvider.value;
    activity.viewModelFactory = (GiftThemeViewModel.Factory) viewModelProvider.value;
  }
}
