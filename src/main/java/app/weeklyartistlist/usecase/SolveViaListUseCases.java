package app.weeklyartistlist.usecase;

import app.artist.product.FavoriteArtistCompletableUseCase;
import app.artist.product.FavoriteArtistUseCase;
import app.artist.product.ThemeApiHolder;
import app.inject.Provider;
import usecase.FetchArtistListUseCase;

/**
 * The weekly artist list's use case group: a new FetchArtistListUseCase on each get from the three
 * providers, in the order of its constructor (weekly artist pages over ArtistApi, follow, unfollow).
 */
public final class SolveViaListUseCases implements Provider<FetchArtistListUseCase> {
    public final Provider<?> apiHolderProvider;
    public final Provider<?> followProvider;
    public final Provider<?> unfollowProvider;

    public SolveViaListUseCases(Provider<?> apiHolderProvider, Provider<?> followProvider, Provider<?> unfollowProvider) {
        this.apiHolderProvider = apiHolderProvider;
        this.followProvider = followProvider;
        this.unfollowProvider = unfollowProvider;
    }

    @Override
    public FetchArtistListUseCase get() {
        return new FetchArtistListUseCase(
                (ThemeApiHolder) this.apiHolderProvider.get(),
                (FavoriteArtistUseCase) this.followProvider.get(),
                (FavoriteArtistCompletableUseCase) this.unfollowProvider.get());
    }
}
