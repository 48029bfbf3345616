/*
 * Implements ArtistSupportPage.Factory by handing the lifecycle owner and string key unchanged to
 * a new ArtistSupportPage.
 */
package app.artist.support;

import androidx.lifecycle.LifecycleOwner;

public final class KeyedViewModelFactory implements ArtistSupportPage.Factory {
    @Override
    public final ArtistSupportPage create(LifecycleOwner savedStateHandle, String viewModelParcelKey) {
        return new ArtistSupportPage(savedStateHandle, viewModelParcelKey);
    }
}
