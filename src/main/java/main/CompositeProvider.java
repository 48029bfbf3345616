/*
 * Provider that assembles a tf_2 from eight dependencies, calling get on each held provider every
 * time its own get is called and casting each result to the matching parameter type. Nothing is
 * cached here, so each get builds a new tf_2; whether the dependencies themselves are shared
 * depends on the inner providers. PresenterProvider uses it to supply the setup argument of
 * MainViewModel.
 */
package main;

import usecase.NewMessageUseCase;
import usecase.CartCountUseCase;
import usecase.UserEventUseCase;
import usecase.InActiveRecoveryUseCase;
import usecase.UnreadAlertUseCase;
import usecase.ArtistUserInfoUseCase;
import app.callbacks2.SearchBannerLoader;
import app.camera.ProviderFactory;
import app.camera.UserEventLogger;
import app.di.DomainProviderSwitch;
import app.di.ScreenProviderSwitch;
import app.di.ApiProviderSwitch;
import app.filter.listener.RepositoryProvider;
import app.inject.Provider;

import com.google.android.gms.internal.ads.tf_2;

import config.ConfigProvider;

import providers.ModuleProvider;

public final class CompositeProvider implements Provider {

    public final RepositoryProvider provider;
    public final ProviderFactory provider2;
    public final DomainProviderSwitch provider3;
    public final RepositoryProvider provider4;
    public final ConfigProvider provider5;
    public final ModuleProvider provider6;
    public final ApiProviderSwitch provider7;
    public final ScreenProviderSwitch provider8;

    @Override
    public final Object get() {
        // Argument order is fixed: provider through provider8 feed the first through eighth
        // constructor parameters, and a provider wired to the wrong type fails here with a
        // ClassCastException rather than at construction.
        return new tf_2((UserEventUseCase) this.provider.get(), (UserEventLogger) this.provider2.get(), (NewMessageUseCase) this.provider3.get(), (UnreadAlertUseCase) this.provider4.get(), (CartCountUseCase) this.provider5.get(), (InActiveRecoveryUseCase) this.provider6.get(), (ArtistUserInfoUseCase) this.provider7.get(), (SearchBannerLoader) this.provider8.get());
    }

    /**
     * provider and provider4 share the type RepositoryProvider; swapping them compiles but breaks
     * the UserEventUseCase and UnreadAlertUseCase casts.
     */
    public CompositeProvider(RepositoryProvider repositoryProvider, ProviderFactory eventLoggerProvider, DomainProviderSwitch domainProviderSwitch, RepositoryProvider repositoryProvider2, ConfigProvider configProvider, ModuleProvider moduleProvider, ApiProviderSwitch serviceFactory, ScreenProviderSwitch screenProviderSwitch) {
        this.provider = repositoryProvider;
        this.provider2 = eventLoggerProvider;
        this.provider3 = domainProviderSwitch;
        this.provider4 = repositoryProvider2;
        this.provider5 = configProvider;
        this.provider6 = moduleProvider;
        this.provider7 = serviceFactory;
        this.provider8 = screenProviderSwitch;
    }
}
