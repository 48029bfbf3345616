/*
 * Builds a GiftApi or a SurveyApi per get call from the Retrofit that retrofitProvider supplies,
 * through module.create. Which one is decided by the final kind field.
 */
package app.module;

import api2.GiftApi;
import api2.SurveyApi;
import app.inject.Provider;
import retrofit2.Retrofit;

/**
 * Provides one of two Retrofit services, chosen by {@code kind}.
 */
public final class SelvaZaApiProvider implements Provider {

    public final int kind;
    public final RefundAccountChangeContent module;
    public final Provider retrofitProvider;

    public SelvaZaApiProvider(RefundAccountChangeContent module, Provider retrofitProvider, int i) {
        this.kind = i;
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        // Only 0 selects GiftApi; any other value, for example 3, selects SurveyApi.
        switch (this.kind) {
            case 0:
                return (GiftApi) this.module.create((Retrofit) this.retrofitProvider.get(), GiftApi.class);
            default:
                return (SurveyApi) this.module.create((Retrofit) this.retrofitProvider.get(), SurveyApi.class);
        }
    }
}
