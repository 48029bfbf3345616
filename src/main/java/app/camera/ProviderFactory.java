/*
 * Builds one new object per get() call from two injected providers, with id choosing the recipe.
 * Id 0 gives a UserEventLogger, 1 a ProxyHolder of ApiHolderB and ApiHolderE, 2 a BriveLorLoader,
 * and any other id a ProxyHolder of the two sign-up holders. Each call asks both providers again,
 * so nothing is cached here.
 */
package app.camera;

import api.holders.ApiHolderB;
import api.holders.ApiHolderE;

import api2.DiscoveryApi;
import api2.MainApi;

import app.di.DomainProviderSwitch;
import app.di.StringProviderSwitch;

import app.holder.ProxyHolder;

import app.inject.Provider;

import app.prefs.PreferenceEditor;

import app.signup.holder.ApiHolderSignUp;
import app.signup.holder.ApiHolderSignUpCopy;

import home.discovery3.BriveLorLoader;

import providers.ServiceFactory;

import webbridge.WebBridgeAdapter;

public final class ProviderFactory implements Provider {

    /**
     * Fixed at construction. Every id outside 0 to 2 takes the sign-up branch.
     */
    public final int id;
    public final Provider second;
    public final Provider first;

    public ProviderFactory(Provider first, Provider second, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override // app.inject.Provider
    public final Object get() {
        int i = this.id;
        if (i != 0) {
            switch (i) {
                case 1:
                    ApiHolderB holderB = (ApiHolderB) this.first.get();
                    ApiHolderE holderE = (ApiHolderE) this.second.get();
                    return new ProxyHolder(holderB, holderE);
                case 2:
                    // Here second must be a StringProviderSwitch. The two-argument constructor
                    // guarantees this by storing its argument in that slot.
                    WebBridgeAdapter webBridgeAdapter = (WebBridgeAdapter) ((StringProviderSwitch) this.second).get();
                    DiscoveryApi discoveryApi = (DiscoveryApi) this.first.get();
                    return new BriveLorLoader(webBridgeAdapter, discoveryApi);
                default:
                    // These casts require first to be a ServiceFactory and second a
                    // DomainProviderSwitch. Other provider types throw ClassCastException.
                    ApiHolderSignUp signUpHolder = (ApiHolderSignUp) ((ServiceFactory) this.first).get();
                    ApiHolderSignUpCopy signUpHolderCopy = (ApiHolderSignUpCopy) ((DomainProviderSwitch) this.second).get();
                    return new ProxyHolder(signUpHolder, signUpHolderCopy);
            }
        }
        // Reached only for id 0.
        MainApi mainApi = (MainApi) this.first.get();
        PreferenceEditor preferenceEditor = (PreferenceEditor) this.second.get();
        return new UserEventLogger(mainApi, preferenceEditor);
    }

    public ProviderFactory(StringProviderSwitch second, Provider first) {
        this.id = 2;
        this.second = second;
        this.first = first;
    }
}
