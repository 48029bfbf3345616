/*
 * Wires a CategoryHomeFragment with the component's activity injector, a product category tracker
 * factory and a view-model factory. Both factories are built once in the constructor and held in
 * caching providers. The view-model factory takes a qn0_2 object that combines three things: a
 * switching provider over two product factories, the integer 7, and a context-based provider
 * factory.
 */
package app.injection;

import injection.AppComponent;

import android.content.Context;

import com.google.android.gms.internal.ads.qn0_2;

import dagger.android.AndroidInjector;

public final class ProductReviewMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  /**
   * Holds the ProductCategoryPresenterFactory; inject casts its value to
   * ProductCategoryTracker.Factory for logServiceFactory.
   */
  public final caching.CachingProvider failureHandlerProvider;

  /**
   * Holds the view-model factory; inject casts its value to ShortcutViewModel.Factory.
   */
  public final caching.CachingProvider reviewItemDecorationProvider;

  public ProductReviewMembersInjector(AppComponent appComponent) {
    this.appComponent = appComponent;
    productcategory.ProductCategoryPresenterFactory presenterFactory = new productcategory.ProductCategoryPresenterFactory();
    this.failureHandlerProvider = new caching.CachingProvider(2, presenterFactory);
    app.inject.Provider<api2.ProductApi> productRepositoryProvider = appComponent.productApiProvider;
    // This factory and the next receive the same product provider object and are then joined in
    // one switching provider.
    app.di.ScreenProviderSwitch productUseCaseFactory = new app.di.ScreenProviderSwitch(productRepositoryProvider, 14);
    providers.ServiceFactory productInteractorFactory = new providers.ServiceFactory(productRepositoryProvider, 17);
    app.shortcut.di.SwitchingProvider useCases = new app.shortcut.di.SwitchingProvider(productUseCaseFactory, productInteractorFactory, 0);
    app.inject.Provider<Context> contextProvider = appComponent.contextProvider;
    app.factory.ProviderFactory contextFetcherFactory = new app.factory.ProviderFactory(contextProvider, 0);
    // qn0_2 receives the use cases first, then the literal 7, then the context fetcher factory.
    qn0_2 dependencies = new qn0_2(useCases, 7, contextFetcherFactory);
    productcategoryviewmodel.ProductCategoryViewModelFactory viewModelFactory = new productcategoryviewmodel.ProductCategoryViewModelFactory(dependencies);
    this.reviewItemDecorationProvider = new caching.CachingProvider(2, viewModelFactory);
  }

  @Override
  public final void inject(Object instance) {
    category.CategoryHomeFragment fragment = (category.CategoryHomeFragment) instance;
    fragment.androidInjector = appComponent.activityInjector();
    fragment.logServiceFactory = (analytics2.ProductCategoryTracker.Factory) failureHandlerProvider.value;
    fragment.viewModelFactory = (app.shortcut.di.ShortcutViewModel.Factory) reviewItemDecorationProvider.value;
  }
}
