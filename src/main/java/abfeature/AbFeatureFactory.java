package abfeature;

import api.abtest.AbFeatureRepository;
import api2.AbTestApi;
import app.inject.Provider;
import lifecycle.ActivityChecker;

/**
 * Provides the remote source of A/B features, read through the A/B test API.
 */
public final class AbFeatureFactory implements Provider {

    public final ActivityChecker module;
    public final Provider apiProvider;

    public AbFeatureFactory(ActivityChecker module, Provider apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    @Override
    public final Object get() {
        return new AbFeatureRepository((AbTestApi) this.apiProvider.get());
    }
}
