package context;

import android.content.Context;
import app.inject.Provider;
import app.ops.MappingHelper;

/**
 * Provides the application context, read from the application the component was built with.
 */
public final class ContextFactory implements Provider {

    public final MappingHelper module;
    public final Provider applicationProvider;

    public ContextFactory(MappingHelper module, Provider applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public final Object get() {
        return ((Context) this.applicationProvider.get()).getApplicationContext();
    }
}
