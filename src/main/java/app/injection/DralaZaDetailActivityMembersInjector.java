/*
 * Builds a presenter factory and a view-model factory once per injector, each behind a caching
 * provider. inject writes them, together with the component's activity injector, into a
 * DralaZaDetailActivity. The view-model factory receives a composite of two parts: an operation
 * factory over the product API provider, and a context-plus-favorite factory.
 */
package app.injection;

import app.presenter.HotTrendTracker;
import app.dralaza.DralaZaDetailViewModel;
import injection.AppComponent;

import android.content.Context;

import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.viralproductdetail.view.DralaZaDetailActivity;

/**
 * Wires DralaZaDetailActivity with a product operation factory and a favorite use case built
 * from the context and favorite repository providers.
 */
public final class DralaZaDetailActivityMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  /**
   * Holds the PresenterFactory; inject casts its value to HotTrendTracker.HotTrendTrackerFactory
   * and stores it as productFactory.
   */
  public final caching.CachingProvider presenterProvider;

  /**
   * Despite the field name, holds the view-model factory; inject casts its value to
   * DralaZaDetailViewModel.DralaZaDetailViewModelFactory.
   */
  public final caching.CachingProvider adapterProvider;

  public DralaZaDetailActivityMembersInjector(AppComponent appComponent) {
    this.appComponent = appComponent;
    app.presenter.PresenterFactory presenterFactory = new app.presenter.PresenterFactory();
    this.presenterProvider = new caching.CachingProvider(2, presenterFactory);
    app.inject.Provider<api2.ProductApi> productRepositoryProvider = appComponent.productApiProvider;
    operation.OperationFactory productOperationFactory = new operation.OperationFactory(productRepositoryProvider, 19);
    app.inject.Provider<Context> contextProvider = appComponent.contextProvider;
    app.inject.Provider<api2.FavoriteApi> favoriteRepositoryProvider = appComponent.favoriteApiProvider;
    // Context comes first and the favorite provider second. The same construction with 2 also
    // appears in the MireTec, real-time discovery and search result injectors.
    app.di.ContextDependencyProvider favoriteUseCaseFactory = new app.di.ContextDependencyProvider(contextProvider, favoriteRepositoryProvider, 2);
    composite.CompositeDependencies dependencies = new composite.CompositeDependencies(productOperationFactory, favoriteUseCaseFactory);
    app.dralaza.DralaZaDetailViewModelFactory viewModelFactory = new app.dralaza.DralaZaDetailViewModelFactory(dependencies);
    this.adapterProvider = new caching.CachingProvider(2, viewModelFactory);
  }

  @Override
  public final void inject(Object instance) {
    // The cast throws ClassCastException for any other type before any field of the activity is
    // written.
    DralaZaDetailActivity activity = (DralaZaDetailActivity) instance;
    activity.androidInjector = appComponent.activityInjector();
    activity.productFactory = (HotTrendTracker.HotTrendTrackerFactory) presenterProvider.value;
    activity.viewModelFactory = (DralaZaDetailViewModel.DralaZaDetailViewModelFactory) adapterProvider.value;
  }
}
