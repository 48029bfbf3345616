/*
 * Builds a Retrofit service on each get call by passing the Retrofit from retrofitProvider and the
 * chosen interface class to module.create. The kind fixed at construction picks the interface: 0
 * gives FriendAnniversaryApi, and any other value gives VideoApi.
 */
package app.module;

import api2.FriendAnniversaryApi;
import api2.VideoApi;
import app.inject.Provider;
import retrofit2.Retrofit;

/**
 * Provides one of two Retrofit services, chosen by {@code kind}.
 */
public final class ApiServiceProvider implements Provider {

    public final int kind;
    public final RefundAccountChangeContent module;
    public final Provider retrofitProvider;

    public ApiServiceProvider(RefundAccountChangeContent module, Provider retrofitProvider, int i) {
        this.kind = i;
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        // A value such as 1 or -3 takes the default branch.
        switch (this.kind) {
            // Retrofit is fetched again on every call; a value that is not a Retrofit makes the
            // cast throw ClassCastException.
            case 0: return (FriendAnniversaryApi) this.module.create((Retrofit) this.retrofitProvider.get(), FriendAnniversaryApi.class);
            default: return (VideoApi) this.module.create((Retrofit) this.retrofitProvider.get(), VideoApi.class);
        }
    }
}
