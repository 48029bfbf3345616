package findcomplete;

import app.accountfind.viewmodel.AccountFindCompleteViewModel;
import app.inject.Provider;
import app.provider.CrashlyticsHelper;
import com.google.android.gms.internal.ads.qn0_2;
import kr.zalnobex.me.idus.presentation.login.content.find.content.complete.view.AccountFindCompleteStringProvider;
import reauth.log.ReauthTracker;

/**
 * The account-find result screen's view model factory: the held pair gives the use-case group (payload) and the string
 * provider (scratch) for each new view model; the caller gives the phone number and the page's log service.
 */
public final class AccountFindCompleteViewModelProvider implements AccountFindCompleteViewModel.Factory {
    public final CrashlyticsHelper dependencies;

    public AccountFindCompleteViewModelProvider(CrashlyticsHelper dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final AccountFindCompleteViewModel create(String phoneNumber, ReauthTracker logService) {
        return new AccountFindCompleteViewModel(phoneNumber, logService, (qn0_2) ((Provider) this.dependencies.payload).get(),
                (AccountFindCompleteStringProvider) ((Provider) this.dependencies.scratch).get());
    }
}
