/*
 * Provider that builds a MainViewModel from five dependencies, fetching each from its provider on
 * every get; the setup argument comes from CompositeProvider, so each MainViewModel also gets a
 * newly built tf_2.
 */
package main;

import api2.MainApi;

import app.artist.ArtistModuleFactory;
import app.dispatch3.ProviderFactory;
import app.inject.Provider;

import com.google.android.gms.internal.ads.tf_2;

import kr.zalnobex.me.idus.presentation.main.views.MainStringProvider;

import user.session.LoginStateStore;
import user.session.LogoSchemeStore;

public final class PresenterProvider implements Provider {

    public final Provider<MainApi> mainApiProvider;
    public final CompositeProvider setupProvider;
    public final ArtistModuleFactory logProvider;
    public final Provider<LogoSchemeStore> logoSchemeStoreProvider;
    public final ProviderFactory mainStringProvider;

    @Override
    public final Object get() {
        MainApi mainApi = this.mainApiProvider.get();
        tf_2 setup = (tf_2) this.setupProvider.get();
        LoginStateStore loginStateStore = (LoginStateStore) this.logProvider.get();
        LogoSchemeStore logoSchemeStore = this.logoSchemeStoreProvider.get();
        MainStringProvider mainStringProvider = (MainStringProvider) this.mainStringProvider.get();
        return new MainViewModel(mainApi, setup, loginStateStore, logoSchemeStore, mainStringProvider);
    }

    /**
     * The API and logo-scheme providers arrive as raw Provider, so their element types go
     * unchecked; a provider of the wrong type fails only when get assigns its result.
     */
    public PresenterProvider(Provider provider, CompositeProvider compositeProvider, ArtistModuleFactory artistModuleFactory, Provider provider2, ProviderFactory providerFactory) {
        this.mainApiProvider = provider;
        this.setupProvider = compositeProvider;
        this.logProvider = artistModuleFactory;
        this.logoSchemeStoreProvider = provider2;
        this.mainStringProvider = providerFactory;
    }
}
