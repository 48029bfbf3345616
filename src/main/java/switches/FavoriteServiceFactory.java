package switches;

import api2.FavoriteApi;
import app.favorite.UpdateFavoriteUseCase;
import app.inject.Provider;

/**
 * Switching provider over a context provider and the favourite API provider, by kind; a new instance on every get.
 * Kind 2 (the favourite products list): the favourite toggle over the favourite API (UseCaseGroup.favoriteToggle).
 */
public final class FavoriteServiceFactory implements Provider {
    public final Provider contextProvider;
    public final Provider favoriteApiProvider;
    public final int kind;

    public FavoriteServiceFactory(Provider contextProvider, Provider favoriteApiProvider, int kind) {
        this.contextProvider = contextProvider;
        this.favoriteApiProvider = favoriteApiProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 2:
                return new UpdateFavoriteUseCase((FavoriteApi) this.favoriteApiProvider.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
