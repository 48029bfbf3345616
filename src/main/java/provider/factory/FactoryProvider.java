/*
 * Provider whose kind, fixed at construction, picks what get builds: 0 builds an AuthTokenStore, 1
 * a StateBundle from survey and notification dependencies, and any other value a StateBundle from
 * search dependencies. The four held providers mean something different in each case. Apart from
 * the first two in kind 0, each is cast to a concrete provider class, so a caller must pass
 * providers matching the kind or get fails with ClassCastException.
 */
package provider.factory;

import android.content.Context;

import api2.AccountApi;

import app.api2.ApiSubscriber;
import app.callbacks2.AddRecentSearchWordUseCase;
import app.callbacks2.SearchBannerLoader;
import app.callbacks2.SearchQueryStore;
import app.di.FriendNotificationUseCase;
import app.di.NotificationRepository;
import app.di.ScreenProviderSwitch;
import app.di.ServiceFactory;
import app.di.StringProviderSwitch;
import repository.UserRepository;
import app.dispatch3.LocalProviderSwitch;
import app.dispatch3.SearchProviderSwitch;
import app.inject.Provider;
import app.reporting2.DeviceEventReporter;
import app.survey.SurveyLoader;
import app.ui.state.StateBundle;

import providers.ModuleProvider;

import webbridge.WebBridgeAdapter;

public final class FactoryProvider implements Provider {

    public final int kind;
    public final Provider provider;
    public final Provider provider2;
    public final Provider provider3;
    public final Provider provider4;

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new AuthTokenStore((Context) this.provider.get(), (AccountApi) this.provider2.get(), (DeviceEventReporter) ((LocalProviderSwitch) this.provider3).get(), (WebBridgeAdapter) ((StringProviderSwitch) this.provider4).get());
            case 1:
                return new StateBundle((SurveyLoader) ((ServiceFactory) this.provider).get(), (FriendNotificationUseCase) ((StringProviderSwitch) this.provider2).get(), (NotificationRepository) ((LocalProviderSwitch) this.provider3).get(), (UserRepository) ((ModuleProvider) this.provider4).get());
            // Any kind other than 0 or 1 lands here, negative values included.
            default:
                return new StateBundle((SearchBannerLoader) ((ScreenProviderSwitch) this.provider).get(), (SearchQueryStore) ((SearchProviderSwitch) this.provider2).get(), (AddRecentSearchWordUseCase) ((SearchProviderSwitch) this.provider3).get(), (ApiSubscriber) ((ScreenProviderSwitch) this.provider4).get());
        }
    }

    /**
     * kind is final, so a given instance always builds the same kind of object.
     */
    public FactoryProvider(Provider provider, Provider provider2, Provider provider3, Provider provider4, int kind) {
        this.kind = kind;
        this.provider = provider;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
    }
}
