package app.artist.support;

import androidx.lifecycle.x_2;

/**
 * Passes both arguments unchanged to the ArtistSupportPage constructor.
 */
public final class KeyedViewModelFactory implements ArtistSupportPage.Factory {
    @Override
    public final ArtistSupportPage create(x_2 savedStateHandle, String viewModelParcelKey) {
        return new ArtistSupportPage(savedStateHandle, viewModelParcelKey);
    }
}
