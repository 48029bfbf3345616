package remote;

import app.inject.Provider;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Shared factory of the store that remote settings values are kept in; the component reads its
 * single instance through {@link InstanceHolder}. Each get() hands out a new, empty store.
 */
public final class RemoteSettingsSourceFactory implements Provider<ConcurrentHashMap<String, String>> {

    @Override
    public final ConcurrentHashMap<String, String> get() {
        return new ConcurrentHashMap<>();
    }

    public static final class InstanceHolder {
        public static final RemoteSettingsSourceFactory INSTANCE = new RemoteSettingsSourceFactory();
    }
}
