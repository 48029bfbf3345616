package network;

import api2.ZalnoTraApi;
import api2.SurveyApi;
import app.inject.Provider;
import retrofit2.Retrofit;

/**
 * Provides one of two Retrofit services from the shared rest client, chosen by {@code kind}:
 * 0 selects ZalnoTraApi, every other value SurveyApi.
 */
public final class GiftShopApiFactory implements Provider {

    public final int kind;
    public final BaseModule module;
    public final Provider retrofitProvider;

    public GiftShopApiFactory(BaseModule module, Provider retrofitProvider, int i) {
        this.kind = i;
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            // The retrofit provider is asked on each get(), so caching is left to the provider
            // that wraps this one.
            case 0: return (ZalnoTraApi) ((Retrofit) this.retrofitProvider.get()).create(ZalnoTraApi.class);
            default: return (SurveyApi) ((Retrofit) this.retrofitProvider.get()).create(SurveyApi.class);
        }
    }
}
