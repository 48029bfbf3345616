/*
 * Prepares a GiftCheckoutActivity. The constructor assembles a tracker factory and a view-model
 * factory, each wrapped in a CachingProvider, and inject copies both, plus the component's
 * activity injector, into the activity's fields. The view-model factory combines the context
 * provider, the session provider and three services taken from the gift and misc API providers.
 */
package app.injection;

import injection.AppComponent;

import cache.CachingProvider;
import app.di.DomainProviderSwitch;
import app.di.StringProviderSwitch;
import app.giftcheckout.log.GiftCheckoutTracker;
import app.giftcheckout.log.GiftCheckoutTrackerFactoryImpl;
import recommendation.engraving.StateHolder;
import app.giftcheckout.viewmodel.GiftCheckoutUseCases;
import app.giftcheckout.viewmodel.GiftCheckoutViewModelFactoryImpl;
import app.factory.ProviderFactory;
import dagger.android.AndroidInjector;
import app.callback3.ApiWrapper;
import signup.service.SignInApiHolder;
import signup.service.SignUpApiHolder;
import kr.zalnobex.me.idus.presentation.gift.checkout.view.GiftCheckoutActivity;
import kr.zalnobex.me.idus.presentation.gift.checkout.viewmodel.GiftCheckoutViewModel;

public final class GiftCheckoutInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider firstProvider;
    public final CachingProvider secondProvider;

    public GiftCheckoutInjector(AppComponent component) {
        this.component = component;
        this.firstProvider = new CachingProvider(2, new GiftCheckoutTrackerFactoryImpl());
        // Unlike the anniversary graph, the three use-case services are fetched with get() here in
        // the constructor and cast to their holder types. A failing provider or a wrong type
        // therefore surfaces when the injector is created, not during inject.
        GiftCheckoutViewModelFactoryImpl factory = new GiftCheckoutViewModelFactoryImpl(new StateHolder(new ProviderFactory(component.contextProvider, 2), new GiftCheckoutUseCases((SignUpApiHolder) new app.di.ServiceFactory(component.giftApiProvider, 5).get(), (ApiWrapper) new StringProviderSwitch(component.miscApiProvider, 20).get(), (SignInApiHolder) new DomainProviderSwitch(component.giftApiProvider, 6).get(), 0), component.sessionProvider));
        this.secondProvider = new CachingProvider(2, factory);
    }

    @Override
    public final void inject(Object candidate) {
        // A candidate that is not a GiftCheckoutActivity throws ClassCastException here. The
        // tracker factory from firstProvider is stored in stringFactory.
        GiftCheckoutActivity instance = (GiftCheckoutActivity) candidate;
        instance.androidInjector = this.component.activityInjector();
        instance.stringFactory = (GiftCheckoutTracker.Factory) this.firstProvider.instance;
        instance.viewModelFactory = (GiftCheckoutViewModel.Factory) this.secondProvider.instance;
    }
}
