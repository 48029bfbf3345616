/*
 * Wires an OptionSelectorActivity. The constructor assembles a tracker factory and a view-model
 * factory, each held by a CachingProvider, and inject copies their instances and the component's
 * activity injector into the activity. The view-model factory's address use case combines the
 * legacy product, cart and legacy auth API providers through a FeatureProviderSwitch, and adds the
 * context provider separately.
 */
package app.injection;

import kr.zalnobex.me.idus.v2.presentation.cart.option.log.OptionSelectorLogService;
import injection.AppComponent;

import app.address.AddressUseCase;
import app.artist.ArtistModuleFactory;
import cache.CachingProvider;
import app.feature.FeatureProviderSwitch;
import app.optionselector.log.OptionSelectorTrackerFactoryImpl;
import cart.option.OptionSelectorViewModel;
import app.optionselector.viewmodel.OptionSelectorViewModelFactoryImpl;
import app.factory.ProviderFactory;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.v2.presentation.cart.option.view.OptionSelectorActivity;

public final class OptionSelectorInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider firstProvider;
    public final CachingProvider secondProvider;

    public OptionSelectorInjector(AppComponent component) {
        this.component = component;
        this.firstProvider = new CachingProvider(2, new OptionSelectorTrackerFactoryImpl());
        // The cart API provider appears twice, through two different wrapper types. Two classes
        // named ProviderFactory from different packages are used, one of them written fully
        // qualified to tell them apart.
        OptionSelectorViewModelFactoryImpl factory = new OptionSelectorViewModelFactoryImpl(new AddressUseCase(new FeatureProviderSwitch(new ProviderFactory(component.legacyProductApiProvider, 23), new app.coupon.my.ProviderFactory(component.cartApiProvider, 8), new ArtistModuleFactory(component.cartApiProvider, 10), new app.dispatch3.ServiceProviderFactory(component.legacyAuthApiProvider, 11), 1), new app.coupon.my.ProviderFactory(component.contextProvider, 1)));
        this.secondProvider = new CachingProvider(2, factory);
    }

    @Override
    public final void inject(Object candidate) {
        // A candidate of any other type throws ClassCastException here. The tracker factory goes
        // into logServiceFactory, typed as OptionSelectorLogService.Callback.
        OptionSelectorActivity activity = (OptionSelectorActivity) candidate;
        activity.androidInjector = this.component.activityInjector();
        activity.logServiceFactory = (OptionSelectorLogService.Callback) this.firstProvider.instance;
        activity.viewModelFactory = (OptionSelectorViewModel.Factory) this.secondProvider.instance;
    }
}
