/*
 * Assembles a home template logger factory and the home recommendation feed's view model factory,
 * then writes them with the activity injector into a HomeRecommendFragment on each inject call.
 * The constructor reads the context, product, main, search, favorite and local-settings providers
 * from the app component once. It threads them into twenty-nine factories, which
 * HomeFeedDependencies groups and HomeFeedProviders combines with four more context and preference
 * factories. Both results are wrapped in CachingProvider objects whose value fields inject reads.
 */
package app.injection;

import injection.AppComponent;

import android.content.Context;

import api2.MainApi;
import api2.ProductApi;
import bindings.BindingFactory;
import caching.CachingProvider;
import callbacks.CallbackProvider;
import dagger.android.AndroidInjector;
import datasource.DataSourceFactory;
import events.EventProviderFactory;
import homefeed.HomeFeedDependencies;
import app.feed.home.HomeFeedViewModel;
import homefeed.HomeFeedViewModelFactory;
import app.product.impression.HomeTemplateLogger;
import hometemplate.HomeTemplateLoggerProvider;
import app.inject.Provider;
import kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendFragment;
import app.artist.ArtistModuleFactory;
import app.di.ContextDependencyProvider;
import app.dispatch3.ServiceProviderFactory;
import homefeed.HomeFeedProviders;
import app.prefs.PreferenceEditor;
import providers.ApiServiceFactory;
import app.di.ScreenProviderSwitch;
import app.di.StringProviderSwitch;
import visibility.VisibilityProvider;

public final class RecommendMembersInjector implements AndroidInjector {
    public final AppComponent component;

    /**
     * Despite its name, holds the home template logger factory, built over a
     * HomeTemplateLoggerProvider.
     */
    public final CachingProvider viewModelProvider;

    /**
     * Holds the HomeFeedViewModel factory built from the full dependency chain below.
     */
    public final CachingProvider viewModelFactoryProvider;

    public RecommendMembersInjector(AppComponent appComponent) {
        this.component = appComponent;
        HomeTemplateLoggerProvider homeTemplateLoggerProvider = new HomeTemplateLoggerProvider();
        this.viewModelProvider = new CachingProvider(2, homeTemplateLoggerProvider);
        // Each app component provider is read into a local once, so every factory below receives
        // the same provider reference.
        Provider<Context> contextProvider = appComponent.contextProvider;
        ApiServiceFactory contextServiceFactory = new ApiServiceFactory(contextProvider, 1);
        Provider<ProductApi> productApiProvider = appComponent.productApiProvider;
        Provider<MainApi> mainApiProvider = appComponent.mainApiProvider;
        Provider<PreferenceEditor> preferenceEditorProvider = appComponent.localSettingsProvider;
        // This one preference-backed switch is shared by the two callback providers, the event
        // provider and the visibility provider in the list below.
        StringProviderSwitch preferenceSwitch = new StringProviderSwitch(preferenceEditorProvider, 27);
        // The arguments are positional, so their order must match the HomeFeedDependencies
        // constructor. Most are product API factories, with main API, search API,
        // context-and-favorite and preference-backed ones mixed in.
        HomeFeedDependencies homeFeedDependencies = new HomeFeedDependencies(
                new DataSourceFactory(productApiProvider, 20),
                new BindingFactory(mainApiProvider, 18),
                new DataSourceFactory(productApiProvider, 14),
                new ScreenProviderSwitch(productApiProvider, 24),
                new CallbackProvider(preferenceSwitch, mainApiProvider, 2),
                new BindingFactory(mainApiProvider, 17),
                new EventProviderFactory(preferenceSwitch, productApiProvider, 3),
                new DataSourceFactory(productApiProvider, 17),
                new BindingFactory(productApiProvider, 15),
                new DataSourceFactory(productApiProvider, 21),
                new BindingFactory(productApiProvider, 13),
                new DataSourceFactory(productApiProvider, 11),
                new StringProviderSwitch(productApiProvider, 24),
                new ScreenProviderSwitch(appComponent.searchApiProvider, 4),
                new CallbackProvider(preferenceSwitch, productApiProvider, 1),
                new BindingFactory(productApiProvider, 21),
                new ContextDependencyProvider(contextProvider, appComponent.favoriteApiProvider, 2),
                new BindingFactory(productApiProvider, 19),
                new DataSourceFactory(productApiProvider, 15),
                new BindingFactory(productApiProvider, 16),
                new VisibilityProvider(preferenceSwitch, productApiProvider, 1),
                new BindingFactory(productApiProvider, 14),
                new ScreenProviderSwitch(productApiProvider, 26),
                new BindingFactory(productApiProvider, 22),
                new ScreenProviderSwitch(productApiProvider, 25),
                new DataSourceFactory(productApiProvider, 19),
                new DataSourceFactory(productApiProvider, 18),
                new DataSourceFactory(productApiProvider, 13),
                new DataSourceFactory(productApiProvider, 12));
        // The context service factory built above is the first argument, and the preference editor
        // provider feeds two of the remaining factories.
        HomeFeedProviders searchFilterItem = new HomeFeedProviders(contextServiceFactory, homeFeedDependencies, new ArtistModuleFactory(preferenceEditorProvider, 22), new ServiceProviderFactory(contextProvider, 9), new ApiServiceFactory(preferenceEditorProvider, 24));
        this.viewModelFactoryProvider = new CachingProvider(2, new HomeFeedViewModelFactory(searchFilterItem));
    }

    @Override
    public final void inject(Object o) {
        HomeRecommendFragment homeRecommendFragment = (HomeRecommendFragment) o;
        AppComponent appComponent = this.component;
        homeRecommendFragment.androidInjector = appComponent.activityInjector();
        // If either CachingProvider holds a value of the wrong type, one of these casts fails with
        // ClassCastException.
        homeRecommendFragment.templateLoggerFactory = (HomeTemplateLogger.Factory) this.viewModelProvider.value;
        homeRecommendFragment.viewModelFactory = (HomeFeedViewModel.Factory) this.viewModelFactoryProvider.value;
        appComponent.localSettingsProvider.get();
    }
}
