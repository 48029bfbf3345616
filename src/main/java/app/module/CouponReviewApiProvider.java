/*
 * Produces a CouponApi or a ReviewApi on every get call by handing the Retrofit from
 * retrofitProvider and the interface class to module.create. Nothing is cached here, so each call
 * builds through module again.
 */
package app.module;

import api2.CouponApi;
import api2.ReviewApi;
import app.inject.Provider;
import retrofit2.Retrofit;

/**
 * Provides one of two Retrofit services, chosen by {@code kind}.
 */
public final class CouponReviewApiProvider implements Provider {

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
        // kind 0 gives CouponApi; any other value, for example 5, gives ReviewApi.
        switch (this.kind) {
            case 0:
                return (CouponApi) this.module.create((Retrofit) this.retrofitProvider.get(), CouponApi.class);
            default:
                return (ReviewApi) this.module.create((Retrofit) this.retrofitProvider.get(), ReviewApi.class);
        }
    }
}
