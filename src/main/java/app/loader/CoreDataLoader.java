package app.loader;

import app.network.api.IdusApi;

/**
 * Holds the IdusApi for loading the app's core data (built by ApiProviderFactory kind 9).
 */
public final class CoreDataLoader {
    public final IdusApi idusApi;

    public CoreDataLoader(IdusApi idusApi) {
        this.idusApi = idusApi;
    }
}
