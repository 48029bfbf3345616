package configuration;

import android.content.res.Configuration;
import android.content.res.Resources;
import app.inject.Provider;

/**
 * The configuration the screens read, built by the component from the application (relayed),
 * its resources (wrapped) and its application context (held). Each get() reads the current
 * configuration of the resources, so a change of locale or orientation is seen on the next call.
 */
public final class ConfigurationProvider implements Provider<Configuration> {

    public final Provider applicationProvider;
    public final Provider resourcesProvider;
    public final Provider contextProvider;
    public final int kind;

    public ConfigurationProvider(Provider applicationProvider, Provider resourcesProvider, Provider contextProvider, int kind) {
        this.applicationProvider = applicationProvider;
        this.resourcesProvider = resourcesProvider;
        this.contextProvider = contextProvider;
        this.kind = kind;
    }

    @Override
    public final Configuration get() {
        return ((Resources) this.resourcesProvider.get()).getConfiguration();
    }
}
