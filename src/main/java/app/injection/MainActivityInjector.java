/*
 * Wires MainActivity. The constructor assembles a PresenterProvider from the main, artist and
 * search APIs, preferences, local cache and context, and inject wraps it for the activity and also
 * sets its app bar state holder. Unlike the cached factories of the other injectors here, the
 * PresenterProvider is stored directly, and inject builds a new ViewModelFactory on every call.
 */
package app.injection;

import injection.AppComponent;

import android.content.Context;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;

import api2.ArtistApi;
import api2.MainApi;
import api2.SearchApi;
import app.artist.ArtistModuleFactory;
import app.camera.ProviderFactory;
import app.core.ViewModelFactory;
import app.di.ApiProviderSwitch;
import app.di.DomainProviderSwitch;
import app.di.ScreenProviderSwitch;
import app.filter.listener.RepositoryProvider;
import app.inject.Provider;
import app.prefs.PreferenceEditor;
import login.LoginManager;
import user.session.LogoSchemeStore;
import kr.zalnobex.me.idus.presentation.main.views.MainActivity;
import config.ConfigProvider;
import main.CompositeProvider;
import main.MainViewModel;
import main.PresenterProvider;
import providers.ModuleProvider;

public final class MainActivityInjector implements AndroidInjector {
    public final AppComponent component;
    public final PresenterProvider viewModelFactory;

    public MainActivityInjector(AppComponent component) {
        this.component = component;
        Provider<MainApi> iDusMainApiProvider = component.mainApiProvider;
        RepositoryProvider filterListenerFactory = new RepositoryProvider(iDusMainApiProvider, 2);
        Provider<PreferenceEditor> preferenceEditorProvider = component.localSettingsProvider;
        // Pairs the main API with the preference editor under selector 0; the same preference
        // provider also feeds ArtistModuleFactory below.
        ProviderFactory pairedProvider = new ProviderFactory(iDusMainApiProvider, preferenceEditorProvider, 0);
        DomainProviderSwitch domainProviderSwitch = new DomainProviderSwitch(iDusMainApiProvider, 28);
        RepositoryProvider sortListenerFactory = new RepositoryProvider(iDusMainApiProvider, 3);
        ConfigProvider switchedProvider = new ConfigProvider(iDusMainApiProvider, 24);
        ModuleProvider actionFactory = new ModuleProvider(iDusMainApiProvider, 25);
        Provider<ArtistApi> artistApiProvider = component.artistApiProvider;
        // The artist and search providers are the only composite members not built over the main
        // API.
        ApiProviderSwitch artistProviderSwitch = new ApiProviderSwitch(artistApiProvider, 10);
        Provider<SearchApi> searchApiProvider = component.searchApiProvider;
        ScreenProviderSwitch searchProviderSwitch = new ScreenProviderSwitch(searchApiProvider, 6);
        // The argument order must match the CompositeProvider constructor; the two
        // RepositoryProvider instances differ only by their integer selector (2 and 3), so
        // swapping them compiles but changes behaviour.
        CompositeProvider compositeProvider = new CompositeProvider(filterListenerFactory, pairedProvider,
                domainProviderSwitch, sortListenerFactory, switchedProvider, actionFactory, artistProviderSwitch,
                searchProviderSwitch);
        // Built over the preferences with selector 22 and passed beside the composite, not inside
        // it.
        ArtistModuleFactory interactorFactory = new ArtistModuleFactory(preferenceEditorProvider, 22);
        Provider<Context> contextProvider = component.contextProvider;
        // This is the dispatch3 ProviderFactory, not the camera ProviderFactory imported above,
        // although both are named ProviderFactory.
        app.dispatch3.ProviderFactory taskProviderFactory = new app.dispatch3.ProviderFactory(contextProvider, 5);
        Provider<LogoSchemeStore> logoSchemeStoreProvider = component.localCacheProvider;
        // Receives the main API provider itself as well as the composite that wraps it.
        this.viewModelFactory = new PresenterProvider(iDusMainApiProvider, compositeProvider, interactorFactory,
                logoSchemeStoreProvider, taskProviderFactory);
    }

    @Override
    public final void inject(Object o) {
        MainActivity instance = (MainActivity) o;
        instance.androidInjector = component.activityInjector();
        // ImmutableMap.of makes a one-entry map, so the map handed to ViewModelFactory holds only
        // the MainViewModel.class entry pointing at the stored provider.
        instance.viewModelFactory = new ViewModelFactory(ImmutableMap.of(MainViewModel.class, viewModelFactory));
        // The app bar state holder is obtained from the component provider's get at each inject.
        instance.appBarStateHolder = component.appBarStateHolderProvider.get();
        LoginManager loginManager = component.loginManagerProvider.get();
    }
}
