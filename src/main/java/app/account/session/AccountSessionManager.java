package app.account.session;

import android.content.Context;

import app.inject.Provider;
import kr.zalnobex.me.idus.domain.myinfo.user.DeleteAccountUseCase;
import kr.zalnobex.me.idus.domain.myinfo.user.SignOutUseCase;
import kr.zalnobex.me.idus.presentation.account.main.SnsManager;
import login.LoginManager;

/**
 * Provider of the account cleaner that signs the user out or deletes the account: context, SNS
 * manager, login manager and the two account API use cases come from their providers, a new
 * cleaner on every get.
 */
public final class AccountSessionManager implements Provider<AccountCleaner> {
    public final javax.inject.Provider<?> contextProvider;
    public final javax.inject.Provider<?> snsManagerProvider;
    public final javax.inject.Provider<?> loginManagerProvider;
    public final javax.inject.Provider<?> signOutUseCaseProvider;
    public final javax.inject.Provider<?> deleteAccountUseCaseProvider;

    public AccountSessionManager(javax.inject.Provider<?> contextProvider, javax.inject.Provider<?> snsManagerProvider,
            javax.inject.Provider<?> loginManagerProvider, javax.inject.Provider<?> signOutUseCaseProvider,
            javax.inject.Provider<?> deleteAccountUseCaseProvider) {
        this.contextProvider = contextProvider;
        this.snsManagerProvider = snsManagerProvider;
        this.loginManagerProvider = loginManagerProvider;
        this.signOutUseCaseProvider = signOutUseCaseProvider;
        this.deleteAccountUseCaseProvider = deleteAccountUseCaseProvider;
    }

    @Override
    public final AccountCleaner get() {
        return new AccountCleaner((Context) contextProvider.get(), (SnsManager) snsManagerProvider.get(),
                (LoginManager) loginManagerProvider.get(), (SignOutUseCase) signOutUseCaseProvider.get(),
                (DeleteAccountUseCase) deleteAccountUseCaseProvider.get());
    }
}
