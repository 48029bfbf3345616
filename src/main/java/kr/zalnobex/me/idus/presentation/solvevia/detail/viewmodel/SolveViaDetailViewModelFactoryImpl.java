package kr.zalnobex.me.idus.presentation.solvevia.detail.viewmodel;

import api2.FavoriteApi;
import app.favorite.UpdateFavoriteUseCase;
import app.inject.Provider;
import app.scroll.ContextStringProvider;
import app.solvevia.detail2.SolveViaDetailLogger;
import com.google.android.gms.internal.ads.s90_2;

/**
 * The weekly artist detail's view-model factory (SolveViaDetailActivity.viewModelFactory): each create builds the
 * screen's use cases (s90_2: the article and its empathy state over the artist API, the wishlist toggle over the
 * favourite API, follow and unfollow over the artist-follow API) and the view model with the string provider, the
 * article id and the page's log service.
 */
public final class SolveViaDetailViewModelFactoryImpl implements SolveViaDetailViewModel.Factory {
    public final Provider<api2.ArtistApi> artistApiProvider;
    public final Provider<FavoriteApi> favoriteApiProvider;
    public final Provider<app.artist.api.ArtistApi> artistFollowApiProvider;
    public final Provider stringProvider;

    public SolveViaDetailViewModelFactoryImpl(Provider<api2.ArtistApi> artistApiProvider, Provider<FavoriteApi> favoriteApiProvider,
            Provider<app.artist.api.ArtistApi> artistFollowApiProvider, Provider stringProvider) {
        this.artistApiProvider = artistApiProvider;
        this.favoriteApiProvider = favoriteApiProvider;
        this.artistFollowApiProvider = artistFollowApiProvider;
        this.stringProvider = stringProvider;
    }

    @Override
    public final SolveViaDetailViewModel createViewModelFactory(String articleId, SolveViaDetailLogger logService) {
        api2.ArtistApi artistApi = this.artistApiProvider.get();
        app.artist.api.ArtistApi followApi = this.artistFollowApiProvider.get();
        s90_2 useCases = new s90_2(new s90_2.Detail(artistApi), new s90_2.Empathy(artistApi),
                new UpdateFavoriteUseCase(this.favoriteApiProvider.get()), new s90_2.Follow(followApi), new s90_2.Unfollow(followApi));
        return new SolveViaDetailViewModel(useCases, (ContextStringProvider) this.stringProvider.get(), articleId, logService);
    }
}
