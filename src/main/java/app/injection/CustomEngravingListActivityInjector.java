/*
 * Fills CustomEngravingListActivity with a logger factory and a view-model factory, each held in a
 * CachingProvider. The view-model chain runs from the gift shop API call switch and the
 * context-and-favorites provider into UseCaseProvider. That is then paired in a DependencyPair
 * with a context-backed ServiceFactory. inject only reads the providers that the constructor
 * built.
 */
package app.injection;

import injection.AppComponent;

import api.ApiCallProviderSwitch;
import cache.CachingProvider;
import dagger.android.AndroidInjector;
import bundle.DependencyPair;
import recommendation.engraving.CustomEngravingViewModel;
import engraving.CustomEngravingViewModelFactory;
import app.analytics.engraving.CustomEngravingLogger;
import engravinglog.CustomEngravingLoggerFactory;
import kr.zalnobex.me.idus.presentation.gift.customengraving.view.CustomEngravingListActivity;
import app.recent.factory.UseCaseProvider;
import app.di.ContextDependencyProvider;
import app.di.ServiceFactory;

public final class CustomEngravingListActivityInjector implements AndroidInjector {
  public final AppComponent component;

  public final CachingProvider firstProvider;

  public final CachingProvider secondProvider;

  public CustomEngravingListActivityInjector(AppComponent component) {
    this.component = component;
    CustomEngravingLoggerFactory loggerFactory = new CustomEngravingLoggerFactory();
    this.firstProvider = new CachingProvider(2, loggerFactory);
    ApiCallProviderSwitch callSwitch = new ApiCallProviderSwitch(component.zalnoTraApiProvider, 12);
    // The same context-plus-favorites wiring with a trailing 2 recurs in the gift recommend,
    // recommendation scheme and gift shop injectors.
    ContextDependencyProvider contextDependencies = new ContextDependencyProvider(component.contextProvider, component.favoriteApiProvider, 2);
    // The use case provider combines the gift shop API call with context and favorites access; the
    // trailing integer selects its variant.
    UseCaseProvider useCaseProvider = new UseCaseProvider(callSwitch, contextDependencies, 1);
    ServiceFactory serviceFactory = new ServiceFactory(component.contextProvider, 17);
    DependencyPair holder = new DependencyPair(useCaseProvider, serviceFactory);
    CustomEngravingViewModelFactory viewModelFactory = new CustomEngravingViewModelFactory(holder);
    this.secondProvider = new CachingProvider(2, viewModelFactory);
  }

  @Override
  public final void inject(Object instance) {
    // Any other activity type fails here with ClassCastException. After that, the logger and
    // view-model factories are read from firstProvider and secondProvider respectively.
    CustomEngravingListActivity res = (CustomEngravingListActivity) instance;
    res.androidInjector = this.component.activityInjector();
    res.loggerFactory = (CustomEngravingLogger.Factory) this.firstProvider.value;
    res.viewModelFactory = (CustomEngravingViewModel.Factory) this.secondProvider.value;
  }
}
