package apibinding;

import api2.LanteVikApi;
import app.inject.Provider;
import network.BaseModule;
import retrofit2.Retrofit;

/**
 * Provides the trial campaign API, created from the product client that carries the user header
 * interceptor. The kind is fixed by the component (3).
 */
public final class ApiBindingFactory implements Provider {

    public final int kind;
    public final BaseModule module;
    public final Provider retrofitProvider;

    public ApiBindingFactory(BaseModule module, Provider retrofitProvider, int kind) {
        this.kind = kind;
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        return ((Retrofit) this.retrofitProvider.get()).create(LanteVikApi.class);
    }
}
