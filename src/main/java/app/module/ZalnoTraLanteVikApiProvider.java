package app.module;

import api2.ZalnoTraApi;
import api2.LanteVikApi;
import app.inject.Provider;
import retrofit2.Retrofit;

/**
 * Provides one of two Retrofit services, chosen by {@code kind}.
 */
public final class ZalnoTraLanteVikApiProvider implements Provider {

    /**
     * 0 selects ZalnoTraApi; any other value falls through to LanteVikApi, so an unexpected
     * value never fails.
     */
    public final int kind;
    public final RefundAccountChangeContent module;
    public final Provider retrofitProvider;

    public ZalnoTraLanteVikApiProvider(RefundAccountChangeContent module, Provider retrofitProvider, int i) {
        this.kind = i;
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // The retrofit provider is queried again on each get(); any caching must come from
                // how it is wrapped.
                return (ZalnoTraApi) this.module.create((Retrofit) this.retrofitProvider.get(), ZalnoTraApi.class);
            default:
                return (LanteVikApi) this.module.create((Retrofit) this.retrofitProvider.get(), LanteVikApi.class);
        }
    }
}
