package smsauth;

import app.inject.Provider;
import smsauth.usecase.SmsAuthDataGroup;

/**
 * Builds the SMS auth screen's use-case group, a new one on every get, from its three providers in the group's order:
 * the phone-auth code requests (AuthApis), the sign-up duplicate check (AccountApis) and the found-account phone check
 * (PhoneAuthSubscriber).
 */
public final class SmsAuthUseCaseFactory implements Provider {
    public final Provider apiProvider;
    public final Provider accountRepositoryProvider;
    public final Provider phoneAuthRepositoryProvider;

    public SmsAuthUseCaseFactory(Provider apiProvider, Provider accountRepositoryProvider, Provider phoneAuthRepositoryProvider) {
        this.apiProvider = apiProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.phoneAuthRepositoryProvider = phoneAuthRepositoryProvider;
    }

    @Override
    public final Object get() {
        return new SmsAuthDataGroup((api.holder2.AuthApis) this.apiProvider.get(), (api.holder2.AccountApis) this.accountRepositoryProvider.get(),
                (app.auth.PhoneAuthSubscriber) this.phoneAuthRepositoryProvider.get());
    }
}
