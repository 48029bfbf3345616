/*
 * Builds a new DiscoveryTooltipViewModel on each create call. It passes in an ApiHolder and a
 * PreferenceStorage, fetched from the two providers held in the dependencies object.
 */
package app.factory4;

import app.factory.ProviderFactory;
import app.inject.Provider;
import app.prefs.PreferenceStorage;
import home.discovery3.ApiHolder;
import com.google.android.gms.internal.ads.pz_2;

public final class ServiceFactory implements DiscoveryTooltipViewModel.ViewModelFactory {

    public final pz_2 dependencies;

    public ServiceFactory(pz_2 deps) {
        this.dependencies = deps;
    }

    @Override
    public final DiscoveryTooltipViewModel create() {
        // Both providers are asked again on every call, so whether view models share these objects
        // depends on those providers.
        ApiHolder apiHolder = (ApiHolder) ((ProviderFactory) this.dependencies.a).get();
        PreferenceStorage preferenceStorage = (PreferenceStorage) ((Provider) this.dependencies.b).get();
        return new DiscoveryTooltipViewModel(apiHolder, preferenceStorage);
    }
}
