/*
 * Injects a ButtonFragment with the component's activity injector, a button presenter factory and
 * a button view-model factory. Both factories are built once in the constructor and held in
 * caching providers, and inject only reads and casts their value fields. Any value of the wrong
 * type fails with ClassCastException at the assignment.
 */
package app.injection;

import injection.AppComponent;

import dagger.android.AndroidInjector;

public final class CollectionMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  /**
   * Holds the ButtonPresenterFactory; inject casts its value to ButtonPresenter.Factory.
   */
  public final caching.CachingProvider tabShopAdapterProvider;

  /**
   * Holds the button view-model factory, whose value inject casts to ButtonViewModel.Factory.
   */
  public final caching.CachingProvider mHomePresenterProvider;

  public CollectionMembersInjector(AppComponent appComponent) {
    this.appComponent = appComponent;
    button.ButtonPresenterFactory presenterFactory = new button.ButtonPresenterFactory();
    this.tabShopAdapterProvider = new caching.CachingProvider(2, presenterFactory);
    // The loader and fetcher factories below share this one gift card provider object.
    app.inject.Provider<api2.GiftCardApi> giftCardRepositoryProvider = appComponent.giftCardApiProvider;
    loader.LoaderFactory giftCardLoaderFactory = new loader.LoaderFactory(giftCardRepositoryProvider, 20);
    fetcher.FetcherFactory giftCardFetcherFactory = new fetcher.FetcherFactory(giftCardRepositoryProvider, 21);
    buttonviewmodel.ButtonUseCases useCases = new buttonviewmodel.ButtonUseCases(giftCardLoaderFactory, giftCardFetcherFactory, 0);
    wrapper.SingleDependency dependency = new wrapper.SingleDependency(useCases);
    buttonviewmodel.ButtonViewModelFactory viewModelFactory = new buttonviewmodel.ButtonViewModelFactory(dependency);
    this.mHomePresenterProvider = new caching.CachingProvider(2, viewModelFactory);
  }

  @Override
  public final void inject(Object instance) {
    buttonview.ButtonFragment fragment = (buttonview.ButtonFragment) instance;
    fragment.androidInjector = appComponent.activityInjector();
    fragment.presenterFactory = (button.ButtonPresenter.Factory) tabShopAdapterProvider.value;
    fragment.viewModelFactory = (buttonviewmodel.ButtonViewModel.Factory) mHomePresenterProvider.value;
  }
}
