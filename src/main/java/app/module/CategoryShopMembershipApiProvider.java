package app.module;

import api2.CategoryShopApi;
import api2.MembershipApi;
import app.inject.Provider;
import wh1.r_2;

/**
 * Provides one of two Retrofit services, chosen by {@code kind}.
 */
public final class CategoryShopMembershipApiProvider implements Provider {

    /**
     * 0 selects CategoryShopApi; any other value falls through to MembershipApi, so an unexpected
     * value never fails.
     */
    public final int kind;
    public final RefundAccountChangeContent module;
    public final Provider retrofitProvider;

    public CategoryShopMembershipApiProvider(RefundAccountChangeContent module, Provider retrofitProvider, int kind) {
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
                return (CategoryShopApi) yi.h0_2.a(this.module, (r_2) this.retrofitProvider.get(), "retrofit", CategoryShopApi.class, "create(...)");
            default:
                return (MembershipApi) yi.h0_2.a(this.module, (r_2) this.retrofitProvider.get(), "retrofit", MembershipApi.class, "create(...)");
        }
    }
}
