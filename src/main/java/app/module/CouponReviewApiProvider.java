package app.module;

import api2.CouponApi;
import api2.ReviewApi;
import app.inject.Provider;
import wh1.r_2;

/**
 * Provides one of two Retrofit services, chosen by {@code kind}.
 */
public final class CouponReviewApiProvider implements Provider {

    /**
     * 0 selects CouponApi; any other value falls through to ReviewApi, so an unexpected value
     * never fails.
     */
    public final int kind;
    public final RefundAccountChangeContent module;
    public final Provider retrofitProvider;

    public CouponReviewApiProvider(RefundAccountChangeContent module, Provider retrofitProvider, int kind) {
        this.kind = kind;
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // The retrofit provider is queried again on each get(); any caching must come from
                // how it is wrapped.
                return (CouponApi) yi.h0_2.a(this.module, (r_2) this.retrofitProvider.get(), "retrofit", CouponApi.class, "create(...)");
            default:
                return (ReviewApi) yi.h0_2.a(this.module, (r_2) this.retrofitProvider.get(), "retrofit", ReviewApi.class, "create(...)");
        }
    }
}
