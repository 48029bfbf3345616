/*
 * Builds, once per injector, a sign-up presenter factory and a page log factory. On each inject it
 * assigns both, plus the component's activity injector and SNS manager. The presenter factory
 * receives a lambda provider that assembles a full use-case group from component providers each
 * time it is asked. It also receives the login manager and context providers, unresolved.
 */
package app.injection;

import productlog.ProductViewModel;
import signup.flow.SignUpPresenter;
import injection.AppComponent;

import android.content.Context;

import api.abtest.AbGroupSource;
import app.reporting2.DeviceEventReporter;
import cache.CachingProvider;
import dagger.android.AndroidInjector;
import app.inject.Provider;
import kr.jalveren.iduscommon.v2.util.AnalyticsUtil;
import kr.zalnobex.me.idus.domain.ab.AbFeatureKeyUseCase;
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity;
import app.prefs.PreferenceEditor;
import payment.holder.PaymentApisHolder;
import preference.AbPreferenceRepository;
import provider.factory.AuthTokenStore;
import provider.factory.SignInUseCase;
import provider.factory.SignUpRequest;
import signup.flow.SignUpPresenterFactoryImpl;
import usecase.SignUpUseCaseGroup;
import webbridge.WebBridgeAdapter;

// Injects LogInActivity with the activity injector, its two view-model factories and the SNS manager.
public final class LogInActivityInjector implements AndroidInjector {
    public final CachingProvider firstFactory;
    public final CachingProvider secondFactory;
    public final AppComponent component;

    /**
     * Only the lambda is created here; none of the component providers inside it are called until
     * the lambda runs.
     */
    public LogInActivityInjector(AppComponent appComponent) {
        this.component = appComponent;
        // The two factories inject() casts to are built here: the log-in view model's
        // (SignUpPresenter.Factory) over a new SignUpUseCaseGroup per view model, in its constructor's order (sign-up request,
        // sign-in use case, account holder, token store, AB feature keys), and the page log service's (ProductViewModel).
        Provider<SignUpUseCaseGroup> useCases = () -> {
            Context context = appComponent.contextProvider.get();
            // One preferences value is shared by the WebBridgeAdapter and the
            // AbPreferenceRepository of the same group.
            PreferenceEditor preferences = appComponent.localSettingsProvider.get();
            // The same adapter goes to both SignUpRequest and AuthTokenStore.
            WebBridgeAdapter recentlyViewed = new WebBridgeAdapter(preferences);
            // accountApiProvider is asked three times per group, and whether that yields one
            // instance or three depends on that provider. The AB group source and session values
            // are cast, so a provider returning another type fails with ClassCastException when
            // the lambda runs.
            return new SignUpUseCaseGroup(
                    new SignUpRequest(appComponent.accountApiProvider.get(), recentlyViewed),
                    new SignInUseCase(appComponent.findAccountApiProvider.get()),
                    new PaymentApisHolder(appComponent.accountApiProvider.get()),
                    new AuthTokenStore(context, appComponent.accountApiProvider.get(), new DeviceEventReporter(appComponent.miscApiProvider.get()),
                            recentlyViewed),
                    new AbFeatureKeyUseCase((AbGroupSource) appComponent.abGroupSourceProvider.get(), new AbPreferenceRepository(preferences),
                            (AnalyticsUtil) appComponent.sessionProvider.get(), appComponent.abFeatureKeyProvidersProvider.get()));
        };
        this.firstFactory = new CachingProvider(2, new SignUpPresenterFactoryImpl(useCases, appComponent.loginManagerProvider, appComponent.contextProvider));
        // Constructor reference; each call makes a new ProductViewModel.
        ProductViewModel.Factory logServiceFactory = ProductViewModel::new;
        this.secondFactory = new CachingProvider(2, logServiceFactory);
    }

    @Override
    public final void inject(Object obj) {
        LogInActivity logInActivity = (LogInActivity) obj;
        AppComponent appComponent = this.component;
        logInActivity.androidInjector = appComponent.activityInjector();
        logInActivity.viewModelFactory = (SignUpPresenter.Factory) this.firstFactory.value;
        logInActivity.loginArgsFactory = (ProductViewModel.Factory) this.secondFactory.value;
        // snsManager() is called on the component on each inject; it is not kept in a holder like
        // the two factories.
        logInActivity.snsManager = appComponent.snsManager();
    }
}
