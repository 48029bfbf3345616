package app.injection;

import injection.AppComponent;

import app.dispatch3.ApiProviderFactory;
import app.dispatch3.ServiceProviderFactory;
import app.filter.presenter.FilterListPresenter;
import app.filter.presenter.FilterListPresenterFactoryImpl;
import cache.CachingProvider;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.v2.presentation.common.filter.log.FilterLogService;
import kr.zalnobex.me.idus.v2.presentation.common.filter.log.FilterLogServiceFactory;
import kr.zalnobex.me.idus.v2.presentation.common.filter.views.FilterActivity;

/**
 * Members injector for FilterActivity: a cached filter-list presenter factory and the log service
 * factory.
 */
public final class FilterInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider viewModelProvider;
    public final CachingProvider presenterProvider;

    public FilterInjector(AppComponent appComponent) {
        this.component = appComponent;
        this.viewModelProvider = new CachingProvider(2, FilterInjector.createPresenterFactory(appComponent));
        this.presenterProvider = new CachingProvider(2, new FilterLogServiceFactory());
    }

    /**
     * The presenter's use cases are the filter list loader (kind 0) and the apply-filter holder
     * (kind 0) over the product API, paired by switch id 1; its strings come from id 2 of the
     * context factory.
     */
    static FilterListPresenterFactoryImpl createPresenterFactory(AppComponent appComponent) {
        app.similarproduct2.SwitchingProvider filterUseCases = new app.similarproduct2.SwitchingProvider(new ApiProviderFactory(appComponent.productApiProvider, 0), new ServiceProviderFactory(appComponent.productApiProvider, 0), 1);
        return new FilterListPresenterFactoryImpl(filterUseCases, new app.dispatch.ProviderFactory(appComponent.contextProvider, 2));
    }

    @Override
    public final void inject(Object o) {
        FilterActivity filterActivity = (FilterActivity) o;
        filterActivity.androidInjector = this.component.activityInjector();
        filterActivity.viewModelFactory = (FilterListPresenter.FilterListPresenterFactory) this.viewModelProvider.value;
        filterActivity.logServiceFactory = (FilterLogService.Factory) this.presenterProvider.value;
    }
}
