/*
 * Builds the search home fragment's injector under the search activity's subcomponent. The
 * constructor wraps a SearchHomeUseCases provider, evaluated only when called, in
 * SearchHomeProvider and pairs it with a search log tracker factory. inject then gives the
 * fragment the parent's dispatching injector and both factories.
 */
package app.injection;

import injection.SearchActivitySubcomponentImpl;
import injection.AppComponent;

import cache.CachingProvider;
import api2.SearchApi;
import app.callbacks2.AddRecentSearchWordUseCase;
import app.callbacks2.DeleteAllRecentWordUseCase;
import app.callbacks2.DeleteRecentWordUseCase;
import app.callbacks2.RecentlyViewedSearchLoader;
import app.callbacks2.RecentlyViewedSearchUseCase;
import app.callbacks2.SearchAutoCompleteUseCase;
import app.callbacks2.SearchFilterUseCase;
import app.callbacks2.SearchHistoryUseCase;
import app.callbacks2.SearchPopularUseCase;
import app.callbacks2.SearchRecommendUseCase;
import app.callbacks2.SearchSuggestUseCase;
import app.callbacks2.SearchTrendUseCase;
import app.callbacks2.TrendKeywordUseCase;
import app.inject.Provider;
import app.search.response.SearchHomeUseCases;
import dagger.android.AndroidInjector;
import searchhome.SearchHomeProvider;
import webbridge.WebBridgeAdapter;
import app.search.response.SearchHomeViewModel;
import app.search.home2.SearchHomeFragment;
import app.search.log.SearchLogTracker;
import searchlog.SearchLogTrackerFactoryImpl;

/**
 * Fragment injector scoped under the search activity's subcomponent, so SearchHomeFragment shares
 * the parent's chatbot repository factory and activity injector.
 */
public final class SubcomponentInjector implements AndroidInjector {
    public final SearchActivitySubcomponentImpl parent;
    public final CachingProvider injectorFactory;
    public final CachingProvider viewModelFactory;

    public SubcomponentInjector(AppComponent appComponent, SearchActivitySubcomponentImpl activityComponent) {
        // appComponent is not stored as a field. The lambda below captures it, so the component
        // stays reachable for as long as that provider does.
        this.parent = activityComponent;
        // The group is built from the component, each use case over the search API, the two recently-viewed ones also over
        // the web bridge of the local settings, in SearchHomeUseCases' order.
        Provider<SearchHomeUseCases> useCases = () -> {
            // Each call of this provider calls both component providers once. All thirteen use
            // cases in one SearchHomeUseCases therefore share a single SearchApi reference, and
            // the two recently-viewed ones share one WebBridgeAdapter. A second call builds a
            // whole new set.
            SearchApi api = appComponent.searchApiProvider.get();
            WebBridgeAdapter recentlyViewed = new WebBridgeAdapter(appComponent.localSettingsProvider.get());
            return new SearchHomeUseCases(new RecentlyViewedSearchLoader(recentlyViewed, api), new SearchRecommendUseCase(api),
                    new SearchTrendUseCase(api), new SearchHistoryUseCase(api), new SearchAutoCompleteUseCase(api), new SearchFilterUseCase(api),
                    new SearchPopularUseCase(api), new RecentlyViewedSearchUseCase(recentlyViewed, api), new SearchSuggestUseCase(api),
                    new TrendKeywordUseCase(api), new DeleteRecentWordUseCase(api), new DeleteAllRecentWordUseCase(api),
                    new AddRecentSearchWordUseCase(api));
        };
        // injectorFactory holds the SearchHomeProvider that later fills the fragment's
        // viewModelFactory. viewModelFactory holds the tracker factory for adapterFactory, so the
        // field names cross.
        this.injectorFactory = new CachingProvider(2, new SearchHomeProvider(useCases));
        this.viewModelFactory = new CachingProvider(2, new SearchLogTrackerFactoryImpl());
    }

    @Override
    public final void inject(Object instance) {
        SearchHomeFragment searchHomeFragment = (SearchHomeFragment) instance;
        // The fragment's injector comes from dispatchingAndroidInjector() on the parent
        // subcomponent, not from an activityInjector() call.
        searchHomeFragment.androidInjector = this.parent.dispatchingAndroidInjector();
        searchHomeFragment.viewModelFactory = (SearchHomeViewModel.SearchHomeViewModelFactory) this.injectorFactory.instance;
        searchHomeFragment.adapterFactory = (SearchLogTracker.SearchLogTrackerFactory) this.viewModelFactory.instance;
    }
}
