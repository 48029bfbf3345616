package fallback;

import app.coupon.GetCouponMasterUseCase;
import app.inject.Provider;
import webbridge.WebBridgeAdapter;

/**
 * Wraps the value of the inner provider into the holder that the kind selects, building a new one on
 * every get: kind 2 is the coupon master's use case holder (a WebBridgeAdapter whose delegate
 * CartListViewModel reads as GetCouponMasterUseCase).
 */
public final class FallbackProvider implements Provider {
    public final Provider provider;
    public final int kind;

    public FallbackProvider(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 2:
                return new WebBridgeAdapter((GetCouponMasterUseCase) this.provider.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
