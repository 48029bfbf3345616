package app.injection;

import injection.AppComponent;

import android.content.Context;

import dagger.android.AndroidInjector;

import api2.GiftApi;
import cache.CachingProvider;
import app.feature.FeatureProvider;
import app.gift.contact.BrireToSendFragment;
import app.inject.Provider;
import app.lifecycle.PointSendViewModel;
import app.lifecycle.PointSendViewModelFactory;
import app.provider.SwitchingProvider;
import app.support.wrapper.MultiAdapter;
import gift.send.BrireToSendProvider;
import gift.send.BrireToSendViewModel;

/**
 * Injector for BrireToSendFragment, although its name says activity; the graph is built once in
 * the constructor.
 */
public final class FeatureActivityInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider featureFactory;
    public final CachingProvider featureViewModelFactory;

    public FeatureActivityInjector(AppComponent component) {
        this.component = component;
        PointSendViewModelFactory paramsFactory = new PointSendViewModelFactory();
        this.featureFactory = new CachingProvider(2, paramsFactory);
        Provider<Context> contextProvider = component.contextProvider;
        Provider<GiftApi> giftApiProvider = component.giftApiProvider;
        // The context and gift API are combined first; the two gift API holders below are both the
        // dispatch3 factory's selector 9 (ApisHolderA), what BrireToSendUseCaseGroup takes.
        SwitchingProvider switchingProvider = new SwitchingProvider(contextProvider, giftApiProvider, 1);
        app.dispatch3.ProviderFactory point1Factory = new app.dispatch3.ProviderFactory(giftApiProvider, 9);
        app.dispatch3.ProviderFactory point2Factory = new app.dispatch3.ProviderFactory(giftApiProvider, 9);
        // FeatureProvider takes the switching provider and two gift factories in this order, plus
        // selector 1.
        FeatureProvider contactComponentFactory =
                new FeatureProvider(switchingProvider, point1Factory, point2Factory, 1);
        MultiAdapter toolbarParamsProvider = new MultiAdapter(contactComponentFactory);
        BrireToSendProvider providerProvider = new BrireToSendProvider(toolbarParamsProvider);
        this.featureViewModelFactory = new CachingProvider(2, providerProvider);
    }

    @Override
    public final void inject(Object o) {
        // Only a BrireToSendFragment is accepted; any other object fails the cast.
        BrireToSendFragment instance = (BrireToSendFragment) o;
        instance.androidInjector = component.activityInjector();
        instance.paramsFactory = (PointSendViewModel.Factory) featureFactory.instance;
        instance.viewModelFactory = (BrireToSendViewModel.Factory) featureViewModelFactory.instance;
    }
}
