package app.module;

import api2.EventApi;
import api2.SearchApi;
import app.inject.Provider;
import wh1.r_2;

/**
 * Provides one of two Retrofit services, chosen by {@code kind}.
 */
public final class EventSearchApiProvider implements Provider {

    /**
     * 0 selects EventApi; every other value, negatives included, selects SearchApi.
     */
    public final int kind;
    public final RefundAccountChangeContent module;
    public final Provider retrofitProvider;

    public EventSearchApiProvider(RefundAccountChangeContent module, Provider retrofitProvider, int i) {
        this.kind = i;
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            // The retrofit provider is asked again on each get(), so caching depends on that
            // provider.
            case 0: return (EventApi) yi.h0_2.a(this.module, (r_2) this.retrofitProvider.get(), "retrofit", EventApi.class, "create(...)");
            default: return (SearchApi) yi.h0_2.a(this.module, (r_2) this.retrofitProvider.get(), "retrofit", SearchApi.class, "create(...)");
        }
    }
}
