package data;

import api2.SearchApi;
import app.callbacks2.SearchKeywordLoader;
import app.inject.Provider;

/**
 * Switching provider of repositories over the API its provider gives, by kind; a new instance on every get.
 * Kind 4 (the search result list, ProductDetailInjector): the recent search keywords loader over the search API.
 */
public final class RepositorySupplier implements Provider {
    public final Provider apiProvider;
    public final int kind;

    public RepositorySupplier(Provider apiProvider, int kind) {
        this.apiProvider = apiProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 4:
                return new SearchKeywordLoader((SearchApi) this.apiProvider.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
