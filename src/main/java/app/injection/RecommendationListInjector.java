/*
 * Injects RecommendationListActivity with the activity injector, a recommendation logger factory
 * and a view model factory. The logger provider wraps RecommendationLoggerFactoryImpl with no
 * inputs. The view model provider packs product API, favorite, context and local settings
 * providers into RecommendationListDependencies. It joins that with a context-based
 * ProviderFactory through qn0_2 and hands the result to RecommendationListViewModelFactory.
 */
package app.injection;

import injection.AppComponent;

import app.callbacks2.CallbackProvider;
import app.di.ContextDependencyProvider;
import app.di.DomainProviderSwitch;
import app.di.StringProviderSwitch;
import app.dispatch.ProviderFactory;
import app.filter.listener.FilterListenerFactory;
import caching.CachingProvider;
import com.google.android.gms.internal.ads.qn0_2;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.recommendation.view.RecommendationListActivity;
import kr.zalnobex.me.idus.presentation.recommendation.viewmodel.RecommendationListViewModel;
import kr.zalnobex.me.idus.presentation.recommendation.viewmodel.RecommendationListViewModelFactory;
import productsource.ProductSourceProvider;
import providers.ServiceFactory;
import recommendation2.RecommendationListDependencies;
import app.recommendation.log.RecommendationLogger;
import recommendationlog.RecommendationLoggerFactoryImpl;

public final class RecommendationListInjector implements AndroidInjector {
    public final CachingProvider factoryProvider;
    public final CachingProvider viewModelProvider;

    public final AppComponent appComponent;

    public RecommendationListInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
        this.factoryProvider = new CachingProvider(2, new RecommendationLoggerFactoryImpl());
        // Six of the seven RecommendationListDependencies arguments take the product API provider.
        // ContextDependencyProvider takes the context and favorite providers instead, and
        // CallbackProvider also nests a StringProviderSwitch over local settings. Context is used
        // a second time in the ProviderFactory that follows qn0_2's integer argument.
        this.viewModelProvider = new CachingProvider(2, new RecommendationListViewModelFactory(new qn0_2(new RecommendationListDependencies(new FilterListenerFactory(appComponent.productApiProvider, 4), new ProductSourceProvider(appComponent.productApiProvider, 0), new ContextDependencyProvider(appComponent.contextProvider, appComponent.favoriteApiProvider, 2), new ServiceFactory(appComponent.productApiProvider, 26), new ProviderFactory(appComponent.productApiProvider, 17), new CallbackProvider(appComponent.productApiProvider, new StringProviderSwitch(appComponent.localSettingsProvider, 27)), new DomainProviderSwitch(appComponent.productApiProvider, 29)), 17, new ProviderFactory(appComponent.contextProvider, 26))));
    }

    @Override
    public final void inject(Object instance) {
        RecommendationListActivity recommendationListActivity = (RecommendationListActivity) instance;
        recommendationListActivity.androidInjector = appComponent.activityInjector();
        recommendationListActivity.logFactory = (RecommendationLogger.Factory) factoryProvider.instance;
        // The casts run one after another, so a failure on viewModelProvider leaves
        // androidInjector and logFactory already written.
        recommendationListActivity.viewModelFactory = (RecommendationListViewModel.Factory) viewModelProvider.instance;
    }
}
