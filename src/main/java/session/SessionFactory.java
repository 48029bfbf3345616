package session;

import app.inject.Provider;
import app.module.BaseUrlProvider;
import app.ops.MappingHelper;
import app.prefs.PreferenceStore;

/**
 * Provides the source of the display category version that the category-version interceptor
 * sends: the value stored under {@link #KEY} in the app's preference store, read on every request.
 */
public final class SessionFactory implements Provider {

    public static final String KEY = "display_category_id";

    public final int kind;
    public final MappingHelper module;
    public final Provider preferenceStoreProvider;

    public SessionFactory(MappingHelper module, Provider preferenceStoreProvider, int kind) {
        this.kind = kind;
        this.module = module;
        this.preferenceStoreProvider = preferenceStoreProvider;
    }

    @Override
    public final Object get() {
        final PreferenceStore store = (PreferenceStore) this.preferenceStoreProvider.get();
        return new BaseUrlProvider() {
            @Override
            public String baseUrl() {
                return store.getString(KEY, null);
            }
        };
    }
}
