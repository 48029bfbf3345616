/*
 * Injects SignOutActivity with the activity injector and a sign-out view model factory. The
 * constructor wires the context, SNS manager, login manager and account API providers into an
 * AccountSessionManager. It wraps that, together with a context-based ProviderFactory, in a
 * CrashlyticsHelper and hands the result to SignOutViewModelFactoryImpl.
 */
package app.injection;

import injection.AppComponent;

import app.account.session.AccountSessionManager;
import app.coupon.my.ProviderFactory;
import app.dispatch3.SignInProviderFactory;
import app.provider.CrashlyticsHelper;
import app.signout.SignOutViewModel;
import app.signout.SignOutViewModelFactoryImpl;
import caching.CachingProvider;
import dagger.android.AndroidInjector;
import indexed.IndexedProvider;
import kr.zalnobex.me.idus.presentation.signout.view.SignOutActivity;

public final class SignOutInjector implements AndroidInjector {
    /**
     * Holds the SignOutViewModel.Factory even though it is named for a presenter. inject reads its
     * instance on every call.
     */
    public final CachingProvider presenterProvider;

    public final AppComponent appComponent;

    public SignOutInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
        // The account API provider enters twice, through SignInProviderFactory and through
        // IndexedProvider. These are separate objects with different integer arguments.
        this.presenterProvider = new CachingProvider(2, new SignOutViewModelFactoryImpl(new CrashlyticsHelper(new ProviderFactory(appComponent.contextProvider, 7), new AccountSessionManager(appComponent.contextProvider, appComponent.snsManagerProvider, appComponent.loginManagerProvider, new SignInProviderFactory(appComponent.accountApiProvider, 3), new IndexedProvider(appComponent.accountApiProvider, 4)))));
    }

    @Override
    public final void inject(Object instance) {
        SignOutActivity signOutActivity = (SignOutActivity) instance;
        signOutActivity.androidInjector = appComponent.activityInjector();
        signOutActivity.viewModelFactory = (SignOutViewModel.Factory) presenterProvider.instance;
    }
}
