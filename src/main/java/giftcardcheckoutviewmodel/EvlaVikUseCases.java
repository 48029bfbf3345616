package giftcardcheckoutviewmodel;

import app.inject.Provider;
import com.google.android.gms.internal.ads.u41;

/**
 * The gift card checkout's use case group, built anew on each get: a the checkout info use case
 * (from the gift card domain provider), b the account use case, c the payment use case.
 */
public final class EvlaVikUseCases implements Provider<u41> {
    public final Provider<?> domainProvider;
    public final Provider<?> accountProvider;
    public final Provider<?> giftCardProvider;

    public EvlaVikUseCases(Provider<?> domainProvider, Provider<?> accountProvider, Provider<?> giftCardProvider) {
        this.domainProvider = domainProvider;
        this.accountProvider = accountProvider;
        this.giftCardProvider = giftCardProvider;
    }

    @Override
    public u41 get() {
        return new u41(domainProvider.get(), accountProvider.get(), giftCardProvider.get());
    }
}
