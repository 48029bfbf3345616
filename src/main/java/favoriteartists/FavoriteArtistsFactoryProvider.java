package favoriteartists;

import androidx.lifecycle.LifecycleOwner;
import app.favorite.artists.FavoriteArtistsViewModel;

/**
 * Creates a new FavoriteArtistsViewModel for each call, from the arguments passed to create.
 */
public final class FavoriteArtistsFactoryProvider implements FavoriteArtistsViewModel.FavoriteArtistsViewModelFactory {
    @Override
    public final FavoriteArtistsViewModel create(LifecycleOwner savedState) {
        return new FavoriteArtistsViewModel(savedState);
    }
}
