package query;

import api2.CouponApi;
import app.inject.Provider;
import coupon4.GetCouponListUseCase;

/**
 * Builds a query use case over the value of provider; kind 0 is the my-coupon list's page query
 * (GetCouponListUseCase) over the CouponApi (ShippingInfoMembersInjector's first coupon factory).
 * A new instance is built on every get call.
 */
public final class QueryFactory implements Provider {
    public final Provider provider;
    public final int kind;

    public QueryFactory(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new GetCouponListUseCase((CouponApi) this.provider.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
