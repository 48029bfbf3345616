/*
 * Injects CouponActivity with the activity injector, a log service factory and a view model
 * factory. The first provider wraps CouponTrackerFactoryImpl. The second wraps TelriRoFactoryImpl
 * around a ForwardingAdapter over the coupon API provider. inject reads them as
 * SelvaRiaService.LogServiceFactory and CouponViewModel.ViewModelFactory.
 */
package app.injection;

import kr.zalnobex.me.idus.v2.presentation.coupon.main.log.SelvaRiaService;
import kr.zalnobex.me.idus.v2.presentation.coupon.main.viewmodel.CouponViewModel;
import injection.AppComponent;

import app.artist.ArtistModuleFactory;
import caching.CachingProvider;
import app.coupon5.CouponTracker;
import coupontracker.CouponTrackerFactoryImpl;
import dagger.android.AndroidInjector;
import app.datepicker.ForwardingAdapter;
import kr.zalnobex.me.idus.v2.presentation.coupon.main.view.CouponActivity;
import telriro.TelriRoFactoryImpl;

/**
 * Despite the screen's name, the view model factory comes from TelriRoFactoryImpl, and the
 * field type must stay TelriRoViewModel2's factory.
 */
public final class CouponInjector implements AndroidInjector {
    /**
     * Built from CouponTrackerFactoryImpl but cast in inject to SelvaRiaService.LogServiceFactory,
     * so the two types must stay assignable or inject throws ClassCastException.
     */
    public final CachingProvider factoryProvider;
    public final CachingProvider viewModelProvider;

    public final AppComponent appComponent;

    public CouponInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
        this.factoryProvider = new CachingProvider(2, new CouponTrackerFactoryImpl());
        // The innermost provider is cache.CachingProvider, which is a different class from the
        // caching.CachingProvider imported for the fields.
        this.viewModelProvider = new CachingProvider(2, new TelriRoFactoryImpl(new ForwardingAdapter(new cache.CachingProvider(1, new ArtistModuleFactory(appComponent.couponApiProvider, 23)))));
    }

    @Override
    public final void inject(Object instance) {
        // The casts run after the instance cast and after each earlier field write. A failing
        // viewModelProvider cast therefore leaves androidInjector and logServiceFactory already
        // set.
        CouponActivity couponActivity = (CouponActivity) instance;
        couponActivity.androidInjector = appComponent.activityInjector();
        couponActivity.logServiceFactory = (SelvaRiaService.LogServiceFactory) factoryProvider.instance;
        couponActivity.viewModelFactory = (CouponViewModel.ViewModelFactory) viewModelProvider.instance;
    }
}
