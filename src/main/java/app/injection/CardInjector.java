/*
 * Injects a DaltaRaFragment with the component's activity injector, a tracker factory, and a
 * gift-card view-model factory. The view-model factory is built from coupon, legacy API and
 * context providers.
 */
package app.injection;

import app.giftcard.DorveZoViewModel;
import injection.AppComponent;

import cache.CachingProvider;
import app.switching.SwitchedProvider;
import coupon.CouponProviderSwitch;
import dagger.android.AndroidInjector;
import app.di.ScreenProviderSwitch;
import app.dispatch3.ProviderFactory;
import giftcard.GiftCardStateProvider;
import giftcard.GiftCardUseCase;
import app.daltara.DaltaRaFragment;
import coupon.tracking.DaltaRaTracker;
import limitedcouponlog.DaltaRaTrackerFactory;
import app.artist.ArtistModuleFactory;
import recommendation.engraving.StateHolder;

/**
 * Members injector for DaltaRaFragment with a cached tracker factory and a cached view-model
 * factory.
 */
public final class CardInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider injectorFactory;
    public final CachingProvider viewModelFactory;

    public CardInjector(AppComponent appComponent) {
        this.component = appComponent;
        this.injectorFactory = new CachingProvider(2, new DaltaRaTrackerFactory());
        // GiftCardUseCase takes five API providers in constructor order. Three are over the coupon
        // API: two ServiceProviderFactory instances with different numbers and a
        // CouponProviderSwitch. Two are over the legacy API. StateHolder then adds two
        // context-based providers after the use case.
        this.viewModelFactory = new CachingProvider(2, new GiftCardStateProvider(new StateHolder(new GiftCardUseCase(new app.dispatch3.ServiceProviderFactory(appComponent.couponApiProvider, 26), new CouponProviderSwitch(appComponent.couponApiProvider, 0), new app.dispatch3.ServiceProviderFactory(appComponent.couponApiProvider, 25), new ArtistModuleFactory(appComponent.legacyApiProvider, 4), new ProviderFactory(appComponent.legacyApiProvider, 7)), new ScreenProviderSwitch(appComponent.contextProvider, 20), new SwitchedProvider(appComponent.contextProvider, 23))));
    }

    @Override
    public final void inject(Object o) {
        DaltaRaFragment daltaRaFragment = (DaltaRaFragment) o;
        daltaRaFragment.androidInjector = this.component.activityInjector();
        // injectorFactory, despite its name, supplies the tracker factory. A null argument passes
        // the cast and then fails at the first field write.
        daltaRaFragment.trackerFactory = (DaltaRaTracker.Factory) this.injectorFactory.instance;
        daltaRaFragment.viewModelFactory = (DorveZoViewModel.ViewModelFactory) this.viewModelFactory.instance;
    }
}
