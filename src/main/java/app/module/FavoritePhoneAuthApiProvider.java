/*
 * Produces a FavoriteApi or a PhoneAuthApi on each get call, built by module.create from the
 * Retrofit that retrofitProvider returns. The kind set in the constructor selects the interface
 * for the life of the object.
 */
package app.module;

import api2.FavoriteApi;
import api2.PhoneAuthApi;
import app.inject.Provider;
import retrofit2.Retrofit;

/**
 * Provides one of two Retrofit services, chosen by {@code kind}.
 */
public final class FavoritePhoneAuthApiProvider implements Provider {

    public final int kind;
    public final RefundAccountChangeContent module;
    public final Provider retrofitProvider;

    public FavoritePhoneAuthApiProvider(RefundAccountChangeContent module, Provider retrofitProvider, int i) {
        this.kind = i;
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        // 0 means FavoriteApi; every other number, negative ones included, means PhoneAuthApi.
        switch (this.kind) {
            case 0:
                return (FavoriteApi) this.module.create((Retrofit) this.retrofitProvider.get(), FavoriteApi.class);
            default:
                return (PhoneAuthApi) this.module.create((Retrofit) this.retrofitProvider.get(), PhoneAuthApi.class);
        }
    }
}
