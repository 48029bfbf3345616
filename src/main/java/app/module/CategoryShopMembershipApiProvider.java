/*
 * Turns the Retrofit from retrofitProvider into a CategoryShopApi or a MembershipApi through
 * module.create, once per get call. The kind passed to the constructor decides which, and it never
 * changes afterwards.
 */
package app.module;

import api2.CategoryShopApi;
import api2.MembershipApi;
import app.inject.Provider;
import retrofit2.Retrofit;

/**
 * Provides one of two Retrofit services, chosen by {@code kind}.
 */
public final class CategoryShopMembershipApiProvider implements Provider {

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
        // Only 0 picks CategoryShopApi; 1, 7 or -1 all reach default and return MembershipApi.
        switch (this.kind) {
            case 0:
                return (CategoryShopApi) this.module.create((Retrofit) this.retrofitProvider.get(), CategoryShopApi.class);
            default:
                return (MembershipApi) this.module.create((Retrofit) this.retrofitProvider.get(), MembershipApi.class);
        }
    }
}
