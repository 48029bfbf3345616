package adapter;

import android.content.Context;
import api2.AbTestApi;
import app.inject.Provider;
import app.localdb.AppDatabase;
import retrofit2.Retrofit;

/**
 * Built by the component with a module, one provider and a kind:
 * <ul>
 *   <li>3 (application module, context): the app database (the local database manager) on the application context;</li>
 *   <li>4 (converter module, converter client) and any other kind: the A/B test API created from the
 *   converter client, which the A/B feature chain reads.</li>
 * </ul>
 */
public final class AdapterFactory implements Provider {

    public final int kind;
    public final Object module;
    public final Provider provider;

    public AdapterFactory(Object module, Provider provider, int kind) {
        this.kind = kind;
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 3:
                return new AppDatabase((Context) this.provider.get());
            default:
                return ((Retrofit) this.provider.get()).create(AbTestApi.class);
        }
    }
}
