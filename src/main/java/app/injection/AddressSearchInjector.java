/*
 * Supplies an AddressSearchActivity with its activity injector, a log-service factory and a
 * view-model factory. The view-model factory is built over the component's user API provider.
 */
package app.injection;

import kr.zalnobex.me.idus.v2.presentation.address.search.log.AddressSearchLogService;
import injection.AppComponent;

import addresssearch.ShippingAddressSearchTracker;
import addresslog.ShippingAddressSearchTrackerFactory;
import addresssearch.AddressSearchFactoryProvider;
import kr.zalnobex.me.idus.v2.presentation.address.search.viewmodel.AddressSearchViewModel;
import cache.CachingProvider;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.v2.presentation.address.search.view.AddressSearchActivity;

/**
 * Members injector for AddressSearchActivity: the tracker factory and the view-model factory over the user API.
 */
public final class AddressSearchInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider presenterFactory;
    public final CachingProvider viewModelFactory;

    /**
     * Both CachingProviders are made once, in the constructor. Every activity injected through
     * this same injector object therefore reads the instance fields of the same two providers.
     */
    public AddressSearchInjector(AppComponent appComponent) {
        this.component = appComponent;
        this.presenterFactory = new CachingProvider(2, new ShippingAddressSearchTrackerFactory());
        this.viewModelFactory = new CachingProvider(2, new AddressSearchFactoryProvider(appComponent.userApiProvider));
    }

    @Override
    public final void inject(Object o) {
        AddressSearchActivity addressSearchActivity = (AddressSearchActivity) o;
        addressSearchActivity.androidInjector = this.component.activityInjector();
        // presenterFactory feeds the logServiceFactory field, despite its name. The cast to
        // AddressSearchLogService.LogServiceFactory fails if the provider holds anything else.
        addressSearchActivity.logServiceFactory = (AddressSearchLogService.LogServiceFactory) this.presenterFactory.instance;
        addressSearchActivity.viewModelFactory = (kr.zalnobex.me.idus.v2.presentation.address.search.viewmodel.AddressSearchViewModel.ViewModelFactory) this.viewModelFactory.instance;
    }
}
