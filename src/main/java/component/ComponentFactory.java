package component;

import android.content.Context;
import api2.UnifiedCommentApi;
import analytics.CognitoIdStore;
import app.inject.Provider;
import app.model.AnalyticsTracker;
import retrofit2.Retrofit;

/**
 * Built by the component in two forms, told apart by {@code kind}:
 * <ul>
 *   <li>(mapping helper, application, device info): kind 0, the analytics tracker on the
 *   application, with the Cognito id store of the same context;</li>
 *   <li>(network module, network client, 3): the unified comment API created from the network
 *   client.</li>
 * </ul>
 */
public final class ComponentFactory implements Provider {

    public final int kind;
    public final Object module;
    public final Provider firstProvider;
    public final Provider deviceInfoProvider;

    public ComponentFactory(Object module, Provider applicationProvider, Provider deviceInfoProvider) {
        this.kind = 0;
        this.module = module;
        this.firstProvider = applicationProvider;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    public ComponentFactory(Object module, Provider retrofitProvider, int kind) {
        this.kind = kind;
        this.module = module;
        this.firstProvider = retrofitProvider;
        this.deviceInfoProvider = null;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                Context context = (Context) this.firstProvider.get();
                return new AnalyticsTracker(context, new CognitoIdStore(context));
            }
            default:
                return ((Retrofit) this.firstProvider.get()).create(UnifiedCommentApi.class);
        }
    }
}
