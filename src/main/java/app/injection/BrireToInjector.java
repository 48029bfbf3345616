/*
 * Injects BrireToActivity with three members: the component's activity injector, an action handler
 * factory and a view model factory. The constructor builds two independent provider chains. One
 * wraps BrireToActionHandlerFactoryImpl with no inputs. The other combines the gift API, misc API
 * and context providers. inject copies the instance of each chain into the activity.
 */
package app.injection;

import injection.AppComponent;

import app.di.StringProviderSwitch;
import app.dispatch3.ProviderFactory;
import app.filter.listener.FilterListenerFactory;
import caching.CachingProvider;
import com.google.android.gms.internal.ads.qn0_2;
import combined.CombinedProviderFactory;
import dagger.android.AndroidInjector;
import cydalio.BrireToActionHandler;
import giftpointaction.BrireToActionHandlerFactoryImpl;
import app.gift.point.BrireToViewModel;
import giftpointvm.BrireToViewModelFactoryImpl;
import kr.zalnobex.me.idus.presentation.gift.point.container.view.BrireToActivity;

public final class BrireToInjector implements AndroidInjector {
    /**
     * Wraps a BrireToActionHandlerFactoryImpl built with no arguments. inject reads it as
     * BrireToActionHandler.Factory.
     */
    public final CachingProvider factoryProvider;
    public final CachingProvider viewModelProvider;

    public final AppComponent appComponent;

    public BrireToInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
        this.factoryProvider = new CachingProvider(2, new BrireToActionHandlerFactoryImpl());
        // This chain reads three providers from the component (gift API, misc API and context), so
        // any AppComponent passed in must supply all three.
        this.viewModelProvider = new CachingProvider(2, new BrireToViewModelFactoryImpl(new qn0_2(new CombinedProviderFactory(new ProviderFactory(appComponent.giftApiProvider, 10), new StringProviderSwitch(appComponent.miscApiProvider, 26), 4), 18, new FilterListenerFactory(appComponent.contextProvider, 1))));
    }

    @Override
    public final void inject(Object instance) {
        BrireToActivity brireToActivity = (BrireToActivity) instance;
        brireToActivity.androidInjector = appComponent.activityInjector();
        // The cast targets BrireToActionHandler.Factory although the field is named
        // pointFactory.
        brireToActivity.brireToTrackerFactory = (BrireToActionHandler.Factory) factoryProvider.instance;
        // A provider that yields the wrong type fails here at inject time, not at construction.
        // When that happens, androidInjector and brireToTrackerFactory have already been written.
        brireToActivity.viewModelFactory = (BrireToViewModel.BrireToViewModelFactory) viewModelProvider.instance;
    }
}
