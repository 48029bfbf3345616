/*
 * Gives a SaleFragment its activity injector, a discount log view model factory in its args field
 * and a sale view model factory. The sale factory's chain groups seven use-case sources with a
 * context-based factory. Six of those sources are built over the sale API provider and one over
 * the context and favorite providers. Both factories are wrapped in CachingProvider objects built
 * once in the constructor.
 */
package app.injection;

import injection.AppComponent;

import caching.CachingProvider;
import dagger.android.AndroidInjector;
import app.discount.log.DiscountLogViewModel;
import discountlog.DiscountLogViewModelProvider;
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleViewModel;
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleViewModelFactory;
import providers.ApiServiceFactory;
import recentlyviewed.SaleViewModelDependencies;
import sale2.SaleFragment;
import salehandler.SaleUseCaseGroup;
import app.di.DomainProviderSwitch;
import app.di.ContextDependencyProvider;
import app.di.ServiceFactory;

public final class SaleMembersInjector implements AndroidInjector {
    public final AppComponent component;

    public final CachingProvider presenterProvider;

    public final CachingProvider viewModelFactoryProvider;

    public SaleMembersInjector(AppComponent appComponent) {
        this.component = appComponent;
        this.presenterProvider = new CachingProvider(2, new DiscountLogViewModelProvider());
        // Each factory receives the same sale API provider with its own integer. Three classes
        // appear twice with different integers, so the argument order must match the
        // SaleUseCaseGroup constructor.
        SaleViewModelDependencies saleViewModelDependencies = new SaleViewModelDependencies(new SaleUseCaseGroup(new ApiServiceFactory(appComponent.saleApiProvider, 13), new ServiceFactory(appComponent.saleApiProvider, 14), new DomainProviderSwitch(appComponent.saleApiProvider, 13), new ServiceFactory(appComponent.saleApiProvider, 13), new ApiServiceFactory(appComponent.saleApiProvider, 12), new DomainProviderSwitch(appComponent.saleApiProvider, 12), new ContextDependencyProvider(appComponent.contextProvider, appComponent.favoriteApiProvider, 2)), new app.dispatch.ProviderFactory(appComponent.contextProvider, 16));
        this.viewModelFactoryProvider = new CachingProvider(2, new SaleViewModelFactory(saleViewModelDependencies));
    }

    @Override
    public final void inject(Object o) {
        SaleFragment saleFragment = (SaleFragment) o;
        saleFragment.androidInjector = this.component.activityInjector();
        // The args field receives the discount log factory.
        saleFragment.args = (DiscountLogViewModel.Factory) this.presenterProvider.value;
        saleFragment.viewModelFactory = (SaleViewModel.Factory) this.viewModelFactoryProvider.value;
    }
}
