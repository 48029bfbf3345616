package bank;

import app.inject.Provider;
import app.network.api.IdusApi;
import app.reporting2.LegacyApiHolderAlt;

/**
 * Switching provider over the legacy API, built by RefundAccountChangeActivityInjector as
 * (userStore, 20): type 20 gives the refund account screen's user-info update holder
 * (LegacyApiHolderAlt, the third slot of the view model's use-case holder). No other type is built.
 */
public final class BankFactory implements Provider {
    public final Provider apiProvider;
    public final int type;

    public BankFactory(Provider apiProvider, int type) {
        this.apiProvider = apiProvider;
        this.type = type;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 20:
                return new LegacyApiHolderAlt((IdusApi) this.apiProvider.get());
            default:
                throw new AssertionError(this.type);
        }
    }
}
