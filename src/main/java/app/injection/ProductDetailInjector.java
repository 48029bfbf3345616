/*
 * Builds, once per injector, a search result view-model factory and a related-word factory for
 * SearchResultFragment, and assigns them on each inject. Most inputs come from app component
 * providers. One use-case factory comes from the search activity subcomponent, which the injector
 * also keeps. Product, favorite, search and context providers feed the sources. Six of these
 * sources, plus the chatbot API provider, form the use-case group. That group is paired with a
 * context source to make the view-model factory's dependencies.
 */
package app.injection;

import injection.SearchActivitySubcomponentImpl;
import injection.AppComponent;

import android.content.Context;

import api2.FavoriteApi;
import api2.ProductApi;
import api2.SearchApi;
import binding.DependencyPair;
import cache.CachingProvider;
import dagger.android.AndroidInjector;
import app.di.ContextDependencyProvider;
import data.RepositorySupplier;
import app.inject.Provider;
import relatedword.RelatedWordViewModelFactory;
import searchresult.SearchResultUseCases;
import app.bookmark.SearchResultViewModel;
import app.bookmark.SearchResultViewModelFactory;
import searchresult2.SearchResultFragment;
import search.result.SearchResultTracker;
import usecase.UseCaseFactory;
import app.dispatch3.ApiProviderFactory;

// Injects SearchResultScreen with the activity injector of its subcomponent and two view-model factories.
public final class ProductDetailInjector implements AndroidInjector {
    public final CachingProvider firstFactory;
    public final CachingProvider secondFactory;
    /**
     * Kept instead of the app component, which is used only while constructing.
     */
    public final SearchActivitySubcomponentImpl subcomponent;

    public ProductDetailInjector(AppComponent appComponent, SearchActivitySubcomponentImpl activityComponent) {
        this.subcomponent = activityComponent;
        // The context provider feeds this use-case source and the favorites source below.
        Provider<Context> contextProvider = appComponent.contextProvider;
        ApiProviderFactory contextUseCaseProvider = new ApiProviderFactory(contextProvider, 19);
        Provider<ProductApi> productApiProvider = appComponent.productApiProvider;
        // productApiProvider backs this source and the UseCaseFactory with 7.
        app.di.StringProviderSwitch productRepositoryFactory = new app.di.StringProviderSwitch(productApiProvider, 8);
        Provider<FavoriteApi> favoriteApiProvider = appComponent.favoriteApiProvider;
        ContextDependencyProvider favoriteRepositoryFactory = new ContextDependencyProvider(contextProvider, favoriteApiProvider, 2);
        Provider<SearchApi> searchApiProvider = appComponent.searchApiProvider;
        // searchApiProvider backs this supplier and the StringProviderSwitch with 6.
        RepositorySupplier searchRepositorySupplier = new RepositorySupplier(searchApiProvider, 4);
        UseCaseFactory productUseCaseFactory = new UseCaseFactory(productApiProvider, 7);
        app.di.StringProviderSwitch searchRepositoryFactory = new app.di.StringProviderSwitch(searchApiProvider, 6);
        // The only source taken from the subcomponent rather than the app component.
        UseCaseFactory searchResultFactoryProvider = activityComponent.searchUseCaseFactory;
        // Six use-case sources are passed in constructor order; several share types, so reordering
        // compiles but mixes them up.
        // The listed group's chatbot-status slot has no source among the six: the chatbot API provider follows them.
        SearchResultUseCases searchResultUseCases = new SearchResultUseCases(productRepositoryFactory, favoriteRepositoryFactory, searchRepositorySupplier, productUseCaseFactory, searchRepositoryFactory, searchResultFactoryProvider, appComponent.chatbotApiProvider);
        // The context use-case source is paired with the whole group, not placed inside it.
        DependencyPair searchResultDependencies = new DependencyPair(contextUseCaseProvider, searchResultUseCases, 5);
        SearchResultViewModelFactory searchResultViewModelFactory = new SearchResultViewModelFactory(searchResultDependencies);
        this.firstFactory = new CachingProvider(2, searchResultViewModelFactory);
        RelatedWordViewModelFactory relatedWordViewModelFactory = new RelatedWordViewModelFactory();
        this.secondFactory = new CachingProvider(2, relatedWordViewModelFactory);
    }

    @Override
    public final void inject(Object obj) {
        SearchResultFragment searchResultScreen = (SearchResultFragment) obj;
        // Uses the subcomponent's injector, unlike the other injectors in these files, which use
        // the app component's activityInjector.
        searchResultScreen.androidInjector = this.subcomponent.dispatchingAndroidInjector();
        searchResultScreen.viewModelFactory = (SearchResultViewModel.Factory) this.firstFactory.value;
        // trackerFactory receives the related-word factory from the second holder.
        searchResultScreen.trackerFactory = (SearchResultTracker.Factory) this.secondFactory.value;
    }
}
