/*
 * Builds, once per injector, a coupon info provider and a send coupon view-model factory, and
 * assigns them on each inject. The view-model factory's dependencies pair two coupon API sources
 * with a context-based switching provider. Only providers are passed, and none is resolved while
 * building.
 */
package app.injection;

import ui.status.StatusViewModel;
import couponsend.CouponSendInfo;
import injection.AppComponent;

import android.content.Context;

import api2.CouponApi;
import cache.CachingProvider;
import composite.UseCasePair;
import composite.UseCaseTrackerPair;
import couponinfo.CouponInfoProvider;
import dagger.android.AndroidInjector;
import app.inject.Provider;
import kr.zalnobex.me.idus.presentation.coupon.send.view.SendCouponActivity;
import sendcoupon.SendCouponViewModelFactory;
import app.dispatch3.ApiProviderFactory;

// Injects SendCouponActivity with the activity injector and its two view-model factories.
public final class SendCouponInjector implements AndroidInjector {
    public final CachingProvider firstFactory;
    public final CachingProvider secondFactory;
    public final AppComponent component;

    public SendCouponInjector(AppComponent appComponent) {
        this.component = appComponent;
        // No inputs; it goes straight into the first holder.
        CouponInfoProvider couponInfoProvider = new CouponInfoProvider();
        this.firstFactory = new CachingProvider(2, couponInfoProvider);
        Provider<CouponApi> couponApiProvider = appComponent.couponApiProvider;
        // couponApiProvider backs both this source and the next, with kinds 29 and 25.
        app.di.StringProviderSwitch couponRepositoryFactory = new app.di.StringProviderSwitch(couponApiProvider, 29);
        ApiProviderFactory couponUseCaseProvider = new ApiProviderFactory(couponApiProvider, 25);
        // The same pair class as in FrequentlyPurchasedInjector, which passes 3.
        UseCasePair useCasePair = new UseCasePair(couponRepositoryFactory, couponUseCaseProvider, 1);
        Provider<Context> contextProvider = appComponent.contextProvider;
        // Index 16 selects what the switching provider builds from the context: the ReviewTextProvider that
        // StatusViewModel takes (6 builds a ResourceStringProvider, which it does not take).
        app.dispatch.ProviderFactory contextSwitchingProvider = new app.dispatch.ProviderFactory(contextProvider, 16);
        // The coupon pair and the context source are grouped a second time here.
        UseCaseTrackerPair sendCouponDependencies = new UseCaseTrackerPair(useCasePair, contextSwitchingProvider);
        SendCouponViewModelFactory sendCouponViewModelFactory = new SendCouponViewModelFactory(sendCouponDependencies);
        this.secondFactory = new CachingProvider(2, sendCouponViewModelFactory);
    }

    @Override
    public final void inject(Object obj) {
        SendCouponActivity sendCouponActivity = (SendCouponActivity) obj;
        sendCouponActivity.androidInjector = this.component.activityInjector();
        // sendCouponFactory gets the coupon info provider, cast to CouponSendInfo.Factory.
        sendCouponActivity.sendCouponFactory = (CouponSendInfo.Factory) this.firstFactory.value;
        // The view-model factory is cast to StatusViewModel.Factory; a stored value of another
        // type would fail here with ClassCastException.
        sendCouponActivity.viewModelFactory = (StatusViewModel.Factory) this.secondFactory.value;
    }
}
