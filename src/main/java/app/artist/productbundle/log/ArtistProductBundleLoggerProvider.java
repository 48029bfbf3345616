package app.artist.productbundle.log;

import androidx.lifecycle.LifecycleOwner;
import artist.productbundle.log.ArtistProductBundleLogger;

/**
 * Creates a new ArtistProductBundleLogger for each call, from the arguments passed to create.
 */
public final class ArtistProductBundleLoggerProvider implements ArtistProductBundleLogger.Factory {
    @Override
    public final ArtistProductBundleLogger create(String artistUuid, Integer freeShippingPrice, String upsellType, LifecycleOwner owner) {
        return new ArtistProductBundleLogger(artistUuid, freeShippingPrice, upsellType, owner);
    }
}
