/*
 * Supplies a RecentlyViewedProductListActivity with a tracker factory, a view-model factory and
 * the component's activity injector. The constructor builds both factories once, inside
 * CachingProvider instances. The view-model factory's dependencies draw on the component's
 * product, favourite, local settings and context providers.
 */
package app.injection;

import app.recent.factory.RecentlyViewedProductViewModel;
import recentviewed.Lifecycle2;
import injection.AppComponent;

import cache.CachingProvider;
import app.di.ContextDependencyProvider;
import app.di.StringProviderSwitch;
import app.recent.log.RecentlyViewedTrackerFactoryImpl;
import app.recent.factory.ParamHolder;
import app.recent.viewmodel.RecentlyViewedViewModelFactoryImpl;
import app.recent.factory.UseCaseProvider;
import app.callbacks2.CallbackProvider;
import app.resourceproviders.ResourceProviderSwitch;
import providers.ServiceFactory;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.recent.view.RecentlyViewedProductListActivity;

public final class RecentlyViewedInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider firstProvider;
    public final CachingProvider secondProvider;

    public RecentlyViewedInjector(AppComponent component) {
        this.component = component;
        this.firstProvider = new CachingProvider(2, new RecentlyViewedTrackerFactoryImpl());
        // The local settings provider is used twice: once through a StringProviderSwitch inside
        // the CallbackProvider and once through a ServiceFactory at the outer level.
        // ContextDependencyProvider is the only wrapper here that takes two component providers.
        RecentlyViewedViewModelFactoryImpl factory = new RecentlyViewedViewModelFactoryImpl(new ParamHolder(new UseCaseProvider(new CallbackProvider(component.productApiProvider, new StringProviderSwitch(component.localSettingsProvider, 27)), new ContextDependencyProvider(component.contextProvider, component.favoriteApiProvider, 2), 0), new ResourceProviderSwitch(component.contextProvider, 1), new ServiceFactory(component.localSettingsProvider, 24)));
        this.secondProvider = new CachingProvider(2, factory);
    }

    @Override
    public final void inject(Object candidate) {
        // A candidate of another type throws ClassCastException before any assignment. The tracker
        // factory goes into componentBuilder, typed as Lifecycle2.Factory.
        RecentlyViewedProductListActivity activity = (RecentlyViewedProductListActivity) candidate;
        activity.androidInjector = this.component.activityInjector();
        activity.componentBuilder = (Lifecycle2.Factory) this.firstProvider.instance;
        activity.viewModelFactory = (RecentlyViewedProductViewModel.Factory) this.secondProvider.instance;
    }
}
