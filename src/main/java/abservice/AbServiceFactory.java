package abservice;

import api.abtest.AbFeatureSource;
import api.abtest.AbGroupRepository;
import api2.OrderApi2;
import app.inject.Provider;
import app.prefs.PreferenceEditor;
import lifecycle.ActivityChecker;
import network.BaseModule;
import retrofit2.Retrofit;

/**
 * Built by the component in two forms, told apart by {@code kind}:
 * <ul>
 *   <li>(activity checker, A/B feature source, local settings): kind 0, the A/B group source that
 *   fetches groups remotely and keeps them in the local settings;</li>
 *   <li>(base module, rest client, 6): the second order API created from the shared rest client.</li>
 * </ul>
 */
public final class AbServiceFactory implements Provider {

    public final int kind;
    public final Object module;
    public final Provider firstProvider;
    public final Provider secondProvider;

    public AbServiceFactory(ActivityChecker module, Provider featureSourceProvider, Provider localSettingsProvider) {
        this.kind = 0;
        this.module = module;
        this.firstProvider = featureSourceProvider;
        this.secondProvider = localSettingsProvider;
    }

    public AbServiceFactory(BaseModule module, Provider retrofitProvider, int kind) {
        this.kind = kind;
        this.module = module;
        this.firstProvider = retrofitProvider;
        this.secondProvider = null;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new AbGroupRepository((AbFeatureSource) this.firstProvider.get(),
                        (PreferenceEditor) this.secondProvider.get());
            default:
                return ((Retrofit) this.firstProvider.get()).create(OrderApi2.class);
        }
    }
}
