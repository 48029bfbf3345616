package network;

import api2.CategoryShopApi;
import api2.GiftCardApi;
import app.inject.Provider;
import retrofit2.Retrofit;

/**
 * Provides one of two Retrofit services from the shared rest client, chosen by {@code kind}:
 * 0 selects CategoryShopApi, every other value GiftCardApi.
 */
public final class CategoryShopApiFactory implements Provider {

    public final int kind;
    public final BaseModule module;
    public final Provider retrofitProvider;

    public CategoryShopApiFactory(BaseModule module, Provider retrofitProvider, int i) {
        this.kind = i;
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            // The retrofit provider is asked on each get(), so caching is left to the provider
            // that wraps this one.
            case 0: return (CategoryShopApi) ((Retrofit) this.retrofitProvider.get()).create(CategoryShopApi.class);
            default: return (GiftCardApi) ((Retrofit) this.retrofitProvider.get()).create(GiftCardApi.class);
        }
    }
}
