package app.artist.products;

import androidx.lifecycle.LifecycleOwner;

/**
 * ArtistProductListViewModel.Factory for ArtistProductFragment (FeatureInjector): every value is
 * passed by the fragment, so the factory holds no providers.
 */
public final class ArtistProductListViewModelFactoryImpl implements ArtistProductListViewModel.Factory {
    @Override
    public ArtistProductListViewModel create(LifecycleOwner handle, String artistUuid, String deeplinkUri, String referrer) {
        return new ArtistProductListViewModel(handle, artistUuid, deeplinkUri, referrer);
    }
}
