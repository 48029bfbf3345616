package data;

import api2.PointApi;
import app.inject.Provider;
import point.wrapper.PointApiHolder2;

/**
 * Switching provider of API holders over the API its provider gives, by kind; a new instance on every get.
 * Kind 22 (the point page): the point API's holder that the page's history loader reads.
 */
public final class RepositoryProvider implements Provider {
    public final Provider apiProvider;
    public final int kind;

    public RepositoryProvider(Provider apiProvider, int kind) {
        this.apiProvider = apiProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 22:
                return new PointApiHolder2((PointApi) this.apiProvider.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
