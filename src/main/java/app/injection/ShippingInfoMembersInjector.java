/*
 * Wires a MyCouponFragment. The constructor builds a coupon presenter factory and a coupon
 * view-model factory, each in a caching provider, and inject sets them along with the component's
 * activity injector. The view-model factory takes a pair: a four-factory MyCouponUseCases bundle,
 * all over the coupon API provider, and a context-based common use case factory.
 */
package app.injection;

import injection.AppComponent;

import android.content.Context;

import dagger.android.AndroidInjector;

public final class ShippingInfoMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  /**
   * Holds the MyCouponPresenterFactory; inject casts its value to CouponLogger.Factory for
   * presenterFactory.
   */
  public final caching.CachingProvider presenterProvider;

  /**
   * Holds the view-model factory; inject casts its value to CouponListViewModel.Factory.
   */
  public final caching.CachingProvider viewModelFactoryProvider;

  public ShippingInfoMembersInjector(AppComponent appComponent) {
    this.appComponent = appComponent;
    mycoupon.MyCouponPresenterFactory presenterFactory = new mycoupon.MyCouponPresenterFactory();
    this.presenterProvider = new caching.CachingProvider(2, presenterFactory);
    app.inject.Provider<api2.CouponApi> couponRepositoryProvider = appComponent.couponApiProvider;
    query.QueryFactory couponQueryFactory = new query.QueryFactory(couponRepositoryProvider, 0);
    // All four coupon factories receive the same coupon provider object.
    usecase.SimpleUseCaseFactory couponUseCaseFactory = new usecase.SimpleUseCaseFactory(couponRepositoryProvider, 29);
    usecase.SimpleUseCaseFactory couponActionUseCaseFactory = new usecase.SimpleUseCaseFactory(couponRepositoryProvider, 28);
    // Gets the same 28 as couponActionUseCaseFactory but is of a different class, so it is a
    // separate dependency.
    usecase.RepositoryUseCaseFactory couponRepositoryUseCaseFactory = new usecase.RepositoryUseCaseFactory(couponRepositoryProvider, 28);
    mycouponviewmodel.MyCouponUseCases useCases = new mycouponviewmodel.MyCouponUseCases(couponQueryFactory, couponUseCaseFactory, couponActionUseCaseFactory, couponRepositoryUseCaseFactory);
    app.inject.Provider<Context> contextProvider = appComponent.contextProvider;
    coupon.CommonUseCaseFactory contextUseCaseFactory = new coupon.CommonUseCaseFactory(contextProvider, 0);
    bundle.DependencyPair dependencyPair = new bundle.DependencyPair(useCases, contextUseCaseFactory);
    mycouponviewmodel.MyCouponViewModelFactory viewModelFactory = new mycouponviewmodel.MyCouponViewModelFactory(dependencyPair);
    this.viewModelFactoryProvider = new caching.CachingProvider(2, viewModelFactory);
  }

  @Override
  public final void inject(Object instance) {
    // The cast throws ClassCastException for any other type before any fragment field is written.
    app.coupon.my.MyCouponFragment fragment = (app.coupon.my.MyCouponFragment) instance;
    fragment.androidInjector = appComponent.activityInjector();
    fragment.presenterFactory = (app.selvaria.CouponLogger.Factory) presenterProvider.value;
    fragment.viewModelFactory = (coupon.CouponListViewModel.Factory) viewModelFactoryProvider.value;
  }
}
