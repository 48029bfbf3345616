package app.injection;

import android.content.Context;

import api.abtest.AbGroupSource;
import app.inject.Provider;
import app.login.LoginViewModel;
import app.login.LoginViewModelFactoryImpl;
import app.prefs.PreferenceEditor;
import app.reporting2.DeviceEventReporter;
import cache.CachingProvider;
import dagger.android.AndroidInjector;
import dormant.DormantAccountViewModel;
import injection.AppComponent;
import kr.jalveren.iduscommon.v2.util.AnalyticsUtil;
import kr.zalnobex.me.idus.domain.ab.AbFeatureKeyUseCase;
import kr.zalnobex.me.idus.presentation.account.recovery.view.AccountRecoveryActivity;
import preference.AbPreferenceRepository;
import presentation.artist.main.SignInDependencies;
import provider.factory.AuthTokenStore;
import provider.factory.NewApisHolderE;
import provider.factory.NewApisHolderF;
import provider.factory.NewApisHolderG;
import provider.factory.SignInUseCase;
import provider.factory.SignUpRequest;
import webbridge.WebBridgeAdapter;

/**
 * Injects the dormant-account recovery screen: the activity injector, the login view model factory (built
 * once; each view model gets a new use-case holder), the page log service factory and the SNS manager.
 */
public final class AccountRecoveryInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider viewModelFactoryProvider;

    public AccountRecoveryInjector(AppComponent component) {
        this.component = component;
        // The holder's seven use cases in its sign-in constructor's order: the dormant account info, the
        // dormant log-in and the Kakao dormant log-in (each over the account API), the sign-up request, the
        // sign-in use case, the AB feature keys and the token store.
        Provider<SignInDependencies> useCases = () -> {
            Context context = component.contextProvider.get();
            PreferenceEditor preferences = component.localSettingsProvider.get();
            WebBridgeAdapter recentlyViewed = new WebBridgeAdapter(preferences);
            return new SignInDependencies(
                    new NewApisHolderE(component.legacyAuthApiProvider.get()),
                    new NewApisHolderF(component.legacyAuthApiProvider.get()),
                    new NewApisHolderG(component.legacyAuthApiProvider.get()),
                    new SignUpRequest(component.accountApiProvider.get(), recentlyViewed),
                    new SignInUseCase(component.findAccountApiProvider.get()),
                    new AbFeatureKeyUseCase((AbGroupSource) component.abGroupSourceProvider.get(), new AbPreferenceRepository(preferences),
                            (AnalyticsUtil) component.sessionProvider.get(), component.abFeatureKeyProvidersProvider.get()),
                    new AuthTokenStore(context, component.accountApiProvider.get(), new DeviceEventReporter(component.miscApiProvider.get()),
                            recentlyViewed));
        };
        this.viewModelFactoryProvider = new CachingProvider(2, new LoginViewModelFactoryImpl(useCases, component.loginManagerProvider));
    }

    @Override
    public final void inject(Object candidate) {
        AccountRecoveryActivity activity = (AccountRecoveryActivity) candidate;
        activity.androidInjector = this.component.activityInjector();
        activity.viewModelFactory = (LoginViewModel.LoginViewModelFactory) this.viewModelFactoryProvider.instance;
        activity.logServiceFactory = DormantAccountViewModel::new;
        activity.snsManager = this.component.snsManager();
    }
}
