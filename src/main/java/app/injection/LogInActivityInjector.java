package app.injection;

import productlog.ProductViewModel;
import signup.flow.SignUpPresenter;
import injection.AppComponent;

import android.content.Context;

import com.google.android.gms.internal.ads.dn1;

import abfeature.AbFeatureUseCaseFactory;
import api.abtest.AbGroupSource;
import account.FindAccountUseCaseFactory;
import account.SignInUseCaseFactory;
import api2.AccountApi;
import api2.FindAccountApi;
import api2.MiscApi;
import cache.CachingProvider;
import dagger.android.AndroidInjector;
import app.inject.Provider;
import kr.zalnobex.me.idus.domain.ab.AbFeatureKeyProviders;
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity;
import login.LoginManager;
import loginviewmodel.LogInUseCases;
import loginviewmodel.LogInViewModelFactory;
import loginweb.LogInWebViewModelFactory;
import network.NetworkStatusChecker;
import app.prefs.PreferenceEditor;
import shared.AccountUseCaseFactory;
import usecase.UseCaseFactory;

// Injects LogInActivity with the activity injector, its two view-model factories and the SNS manager.
public final class LogInActivityInjector implements AndroidInjector {
    public final CachingProvider firstFactory;
    public final CachingProvider secondFactory;
    public final AppComponent component;

    public LogInActivityInjector(AppComponent appComponent) {
        this.component = appComponent;
        // The web-login factory has no dependencies and is cached on its own.
        LogInWebViewModelFactory logInWebViewModelFactory = new LogInWebViewModelFactory();
        this.firstFactory = new CachingProvider(2, logInWebViewModelFactory);
        Provider<Context> contextProvider = appComponent.contextProvider;
        app.dispatch3.ProviderFactory contextUseCaseSupplier = new app.dispatch3.ProviderFactory(contextProvider, 3);
        Provider<PreferenceEditor> preferenceEditorProvider = appComponent.localSettingsProvider;
        // The preference repository is shared by the account and sign-in use cases, so both see
        // the same preference source.
        app.di.StringProviderSwitch preferenceRepositoryFactory = new app.di.StringProviderSwitch(preferenceEditorProvider, 27);
        Provider<AccountApi> accountApiProvider = appComponent.accountApiProvider;
        AccountUseCaseFactory accountUseCaseFactory = new AccountUseCaseFactory(accountApiProvider, preferenceRepositoryFactory, 1);
        // The account API feeds both the account use case and a separate repository; index 18
        // selects the repository variant.
        app.di.StringProviderSwitch accountRepositoryFactory = new app.di.StringProviderSwitch(accountApiProvider, 18);
        Provider<FindAccountApi> findAccountApiProvider = appComponent.findAccountApiProvider;
        FindAccountUseCaseFactory findAccountUseCaseFactory = new FindAccountUseCaseFactory(findAccountApiProvider, 0);
        Provider<MiscApi> miscApiProvider = appComponent.miscApiProvider;
        UseCaseFactory miscUseCaseFactory = new UseCaseFactory(miscApiProvider, 23);
        // Sign-in needs the context, the account API, a misc use case and the preference
        // repository, in this order.
        SignInUseCaseFactory signInUseCaseFactory = new SignInUseCaseFactory(contextProvider, accountApiProvider, miscUseCaseFactory, preferenceRepositoryFactory, 0);
        Provider<AbGroupSource> abGroupSourceProvider = appComponent.abGroupSourceProvider;
        Provider<NetworkStatusChecker> networkProvider = appComponent.networkProvider;
        Provider<AbFeatureKeyProviders> abFeatureKeyProvidersProvider = appComponent.abFeatureKeyProvidersProvider;
        // The AB feature use case combines group source, preferences, network status and feature
        // keys; order follows its constructor.
        AbFeatureUseCaseFactory abFeatureUseCaseFactory = new AbFeatureUseCaseFactory(abGroupSourceProvider, preferenceEditorProvider, networkProvider, abFeatureKeyProvidersProvider, 0);
        LogInUseCases logInUseCases = new LogInUseCases(accountUseCaseFactory, accountRepositoryFactory, findAccountUseCaseFactory, signInUseCaseFactory, abFeatureUseCaseFactory);
        Provider<LoginManager> loginManagerProvider = appComponent.loginManagerProvider;
        // The leading 9 selects the role of this dn1 instance; the login manager and context
        // supplier come before the use-case bundle.
        dn1 logInDependencies = new dn1(9, loginManagerProvider, contextUseCaseSupplier, logInUseCases);
        LogInViewModelFactory logInViewModelFactory = new LogInViewModelFactory(logInDependencies);
        this.secondFactory = new CachingProvider(2, logInViewModelFactory);
    }

    @Override
    public final void inject(Object obj) {
        LogInActivity logInActivity = (LogInActivity) obj;
        AppComponent appComponent = this.component;
        logInActivity.androidInjector = appComponent.activityInjector();
        // The field names are crossed over: viewModelFactory receives the web-login factory and
        // viewModel receives the login factory.
        logInActivity.viewModelFactory = (SignUpPresenter.Factory) this.firstFactory.value;
        logInActivity.loginArgsFactory = (ProductViewModel.Factory) this.secondFactory.value;
        // The SNS manager is taken from the component on each injection and is not cached here.
        logInActivity.snsManager = appComponent.snsManager();
    }
}
