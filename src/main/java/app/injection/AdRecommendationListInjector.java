/*
 * Fills the three injected fields of an AdRecommendationListActivity. The constructor assembles
 * the tracker factory and the view-model factory once per injector. inject then copies the
 * component's activity injector, plus the instances held by both CachingProviders, into the
 * activity.
 */
package app.injection;

import injection.AppComponent;

import ad.tracking.AdRecommendationTracker;
import adtracking.AdRecommendationTrackerFactory;
import cache.CachingProvider;
import dagger.android.AndroidInjector;
import app.delegate.MultiDelegate;
import app.di.ContextDependencyProvider;
import app.di.StringProviderSwitch;
import dispatch.DispatchProvider2;
import app.dispatch3.ProviderFactory;
import dratarex.DrataRexUseCase;
import kr.zalnobex.me.idus.presentation.recommendation.ad.view.AdRecommendationListActivity;
import kr.zalnobex.me.idus.presentation.recommendation.ad.viewmodel.AdRecommendationListViewModel;
import kr.zalnobex.me.idus.presentation.recommendation.ad.viewmodel.AdRecommendationListViewModelFactory;
import app.recent.factory.UseCaseProvider;

public final class AdRecommendationListInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider adListenerFactory;
    public final CachingProvider viewModelFactory;

    public AdRecommendationListInjector(AppComponent appComponent) {
        this.component = appComponent;
        this.adListenerFactory = new CachingProvider(2, new AdRecommendationTrackerFactory());
        // The view-model factory wraps one DrataRexUseCase built from five providers: context with
        // favorites, the product API twice through different provider classes, the cart API, and a
        // use-case provider over local settings and the product API.
        this.viewModelFactory = new CachingProvider(2, new AdRecommendationListViewModelFactory(new MultiDelegate(new DrataRexUseCase(new ContextDependencyProvider(appComponent.contextProvider, appComponent.favoriteApiProvider, 2), new ProviderFactory(appComponent.productApiProvider, 23), new DispatchProvider2(appComponent.productApiProvider, 28), new ProviderFactory(appComponent.cartApiProvider, 22), new UseCaseProvider(new StringProviderSwitch(appComponent.localSettingsProvider, 27), appComponent.productApiProvider, 8)))));
    }

    @Override
    public final void inject(Object o) {
        AdRecommendationListActivity adRecommendationListActivity = (AdRecommendationListActivity) o;
        adRecommendationListActivity.androidInjector = this.component.activityInjector();
        // adListenerFactory supplies the componentBuilder field. Each cast throws
        // ClassCastException if the provider's instance has another type, leaving earlier fields
        // already written.
        adRecommendationListActivity.componentBuilder = (AdRecommendationTracker.Factory) this.adListenerFactory.instance;
        adRecommendationListActivity.viewModelFactory = (AdRecommendationListViewModel.AdRecommendationListViewModelFactory) this.viewModelFactory.instance;
    }
}
