/*
 * Wires ProductReportActivity with the component's android injector and one cached report view
 * model factory. That factory is built from the component context alone, through
 * ScreenProviderSwitch, ReportDependency and ReportViewModelProvider.
 */
package app.injection;

import injection.AppComponent;

import android.content.Context;

import dagger.android.AndroidInjector;

import cache.CachingProvider;
import app.di.ScreenProviderSwitch;
import app.inject.Provider;
import app.report.ReportDependency;
import kr.zalnobex.me.idus.presentation.product.report.view.ProductReportActivity;
import product.report.ProductReportViewModel;
import product.report.ReportViewModelProvider;

public final class ProductReportActivityInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider reportFactory;

    public ProductReportActivityInjector(AppComponent component) {
        this.component = component;
        Provider<Context> contextProvider = component.contextProvider;
        // Here ScreenProviderSwitch takes the context provider, where the other injectors pass it
        // an API provider; selector 17 picks what it builds.
        ScreenProviderSwitch outsourceDetailStoreProvider = new ScreenProviderSwitch(contextProvider, 17);
        ReportDependency outsourceDetailDependencyProvider = new ReportDependency(outsourceDetailStoreProvider);
        ReportViewModelProvider reportViewModelViewModelProvider =
                new ReportViewModelProvider(outsourceDetailDependencyProvider);
        this.reportFactory = new CachingProvider(2, reportViewModelViewModelProvider);
    }

    @Override
    public final void inject(Object o) {
        ProductReportActivity instance = (ProductReportActivity) o;
        instance.androidInjector = component.activityInjector();
        // The chain must yield a ProductReportViewModel.Factory or this cast fails.
        instance.viewModelFactory = (ProductReportViewModel.Factory) reportFactory.instance;
    }
}
