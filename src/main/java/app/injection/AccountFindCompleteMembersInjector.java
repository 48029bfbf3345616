/*
 * Builds the two factory objects that an AccountFindCompleteFragment needs and writes them into
 * the fragment on each inject call. The constructor wires a ReauthTrackerProvider and a view model
 * provider chain over the app component's find-account API and context providers. It wraps each in
 * a CachingProvider. Inject only reads their value fields, so all the wiring is done before the
 * first injection.
 */
package app.injection;

import injection.AppComponent;

import caching.CachingProvider;
import dagger.android.AndroidInjector;
import app.factory.ProviderFactory;
import app.accountfind.viewmodel.AccountFindCompleteViewModel;
import findcomplete.AccountFindCompleteViewModelProvider;
import gift.GiftListDependencies;
import app.provider.CrashlyticsHelper;
import kr.zalnobex.me.idus.presentation.login.content.find.content.complete.view.AccountFindCompleteFragment;
import reauth.log.ReauthTracker;
import reauth.ReauthTrackerProvider;
import app.di.StringProviderSwitch;

public final class AccountFindCompleteMembersInjector implements AndroidInjector {
    public final AppComponent component;

    public final CachingProvider fragmentDelegateProvider;

    public final CachingProvider viewModelProvider;

    public AccountFindCompleteMembersInjector(AppComponent appComponent) {
        this.component = appComponent;
        ReauthTrackerProvider reauthTrackerProvider = new ReauthTrackerProvider();
        this.fragmentDelegateProvider = new CachingProvider(2, reauthTrackerProvider);
        // Slot b is the account lookup use case the view model reads (the listed UseCaseFactory has no kind 14): built over the
        // find-account API.
        GiftListDependencies giftListDependencies = new GiftListDependencies(new StringProviderSwitch(appComponent.findAccountApiProvider, 16), () -> new usecase.FindAccountUseCase(appComponent.findAccountApiProvider.get()), 1);
        this.viewModelProvider = new CachingProvider(2, new AccountFindCompleteViewModelProvider(new CrashlyticsHelper(giftListDependencies, new ProviderFactory(appComponent.contextProvider, 18))));
    }

    @Override
    public final void inject(Object o) {
        // The cast fails with ClassCastException for anything but an AccountFindCompleteFragment.
        // A null argument fails with NullPointerException at the first field write below.
        AccountFindCompleteFragment accountFindCompleteFragment = (AccountFindCompleteFragment) o;
        accountFindCompleteFragment.androidInjector = this.component.activityInjector();
        accountFindCompleteFragment.viewModelFactory = (AccountFindCompleteViewModel.Factory) this.viewModelProvider.value;
        // The ReauthTracker factory comes from fragmentDelegateProvider, which the constructor
        // built over a ReauthTrackerProvider.
        accountFindCompleteFragment.viewModelFactoryProvider = (ReauthTracker.Factory) this.fragmentDelegateProvider.value;
    }
}
