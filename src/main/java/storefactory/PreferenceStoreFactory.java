package storefactory;

import android.content.Context;
import app.inject.Provider;
import app.ops.MappingHelper;
import app.prefs.PreferenceStore;

/**
 * Provides the app's preference store on the application context.
 */
public final class PreferenceStoreFactory implements Provider {

    public final MappingHelper module;
    public final Provider contextProvider;

    public PreferenceStoreFactory(MappingHelper module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return new PreferenceStore((Context) this.contextProvider.get());
    }
}
