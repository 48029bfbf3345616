package storage;

import android.content.Context;
import app.inject.Provider;
import app.prefs.PreferenceStorage;

/**
 * Provides the local storage (the app's preference storage) on the application context. The kind
 * is fixed by the component (8).
 */
public final class StorageFactory implements Provider {

    public final int kind;
    public final Provider contextProvider;

    public StorageFactory(Provider contextProvider, int kind) {
        this.kind = kind;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return new PreferenceStorage((Context) this.contextProvider.get());
    }
}
