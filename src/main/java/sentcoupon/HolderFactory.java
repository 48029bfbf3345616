package sentcoupon;

import android.content.Context;
import app.inject.Provider;
import app.prefs.PreferenceEditor;
import network.RestClients;

/**
 * Built by the component in three forms:
 * <ul>
 *   <li>(context, 3): the local settings (preference editor) on the application context;</li>
 *   <li>(network module, context): kind -1, the root URL of the network client;</li>
 *   <li>(application, 10) and any other kind: the application context the configuration reads.</li>
 * </ul>
 */
public final class HolderFactory implements Provider {

    public final int kind;
    public final Object module;
    public final Provider provider;

    public HolderFactory(Object module, Provider contextProvider) {
        this.kind = -1;
        this.module = module;
        this.provider = contextProvider;
    }

    public HolderFactory(Provider provider, int kind) {
        this.kind = kind;
        this.module = null;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 3:
                return new PreferenceEditor((Context) this.provider.get());
            case -1:
                return RestClients.baseUrl();
            default:
                return ((Context) this.provider.get()).getApplicationContext();
        }
    }
}
