package app.injection;

import injection.SearchActivitySubcomponentImpl;
import injection.AppComponent;

import cache.CachingProvider;
import callback.CallbackProvider;
import callback.CallbackSwitch;
import dagger.android.AndroidInjector;
import brireto.DependencyProvider;
import app.di.DomainProviderSwitch;
import app.di.ScreenProviderSwitch;
import app.di.StringProviderSwitch;
import app.dispatch3.ProviderFactory;
import app.artist.ArtistModuleFactory;
import searchhome.SearchHomeProvider;
import searchhome.SearchHomeUseCase;
import app.search.response.SearchHomeViewModel;
import app.search.home2.SearchHomeFragment;
import app.search.log.SearchLogTracker;
import searchlog.SearchLogTrackerFactoryImpl;
import app.support.wrapper.MultiAdapter;

/**
 * Fragment injector scoped under the search activity's subcomponent, so SearchHomeFragment shares
 * the parent's chatbot repository factory and activity injector.
 */
public final class SubcomponentInjector implements AndroidInjector {
    public final SearchActivitySubcomponentImpl parent;
    public final CachingProvider injectorFactory;
    public final CachingProvider viewModelFactory;

    public SubcomponentInjector(AppComponent appComponent, SearchActivitySubcomponentImpl activityComponent) {
        this.parent = activityComponent;
        // One instance is shared by both callback providers.
        StringProviderSwitch preferenceSwitch = new StringProviderSwitch(appComponent.localSettingsProvider, 27);
        // Every search dependency comes from searchApiProvider except the shared preference switch
        // and the parent's dispatchProvider. The integer arguments pick distinct variants, so
        // swapping two would wire the wrong use case.
        this.injectorFactory = new CachingProvider(2, new SearchHomeProvider(new MultiAdapter(new SearchHomeUseCase(new CallbackProvider(preferenceSwitch, appComponent.searchApiProvider), new app.dispatch3.ServiceProviderFactory(appComponent.searchApiProvider, 5), new app.dispatch3.ServiceProviderFactory(appComponent.searchApiProvider, 6), new ArtistModuleFactory(appComponent.searchApiProvider, 7), new StringProviderSwitch(appComponent.searchApiProvider, 7), new ScreenProviderSwitch(appComponent.searchApiProvider, 3), new ScreenProviderSwitch(appComponent.searchApiProvider, 5), new CallbackSwitch(preferenceSwitch, appComponent.searchApiProvider, 0), new ProviderFactory(appComponent.searchApiProvider, 11), new StringProviderSwitch(appComponent.searchApiProvider, 9), new DependencyProvider(appComponent.searchApiProvider, 7), new DomainProviderSwitch(appComponent.searchApiProvider, 15), activityComponent.chatbotRepositoryFactory))));
        // Despite the field name, this provider holds the search-log tracker factory.
        this.viewModelFactory = new CachingProvider(2, new SearchLogTrackerFactoryImpl());
    }

    @Override
    public final void inject(Object instance) {
        SearchHomeFragment searchHomeFragment = (SearchHomeFragment) instance;
        // The fragment's child injector comes from the activity component, not the app component.
        searchHomeFragment.androidInjector = this.parent.dispatchingAndroidInjector();
        // Field names are crossed: injectorFactory supplies the view-model factory, and
        // viewModelFactory supplies the adapter factory.
        searchHomeFragment.viewModelFactory = (SearchHomeViewModel.SearchHomeViewModelFactory) this.injectorFactory.instance;
        searchHomeFragment.adapterFactory = (SearchLogTracker.SearchLogTrackerFactory) this.viewModelFactory.instance;
    }
}
