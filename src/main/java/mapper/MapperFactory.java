package mapper;

import api2.ProductApi;
import app.camera.handlers.CameraProductHandler;
import app.camera.handlers.HomeMireTecLoader;
import app.inject.Provider;
import webbridge.WebBridgeAdapter;

/**
 * Wraps a domain provider's value into the adapter a screen's view model takes, by kind; a new instance on every get.
 * Kind 3 (the category best screen): the CameraProductHandler's ProductApi becomes the HomeMireTecLoader, held as the
 * delegate of a WebBridgeAdapter in its MireTec use-case slot (14), which StoreViewModel reads.
 */
public final class MapperFactory implements Provider {
    public final Provider provider;
    public final int kind;

    public MapperFactory(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        if (kind == 0) {
            // The photo review detail sheet: the pager's photo review repository (DomainQueryFactory 4) as the bridge
            // adapter's delegate, which PhotoPageChangeCallback reads as useCase.reviewRepository.
            return new WebBridgeAdapter(3, (app.reviews.PhotoReviewRepository) provider.get());
        }
        if (kind == 3) {
            ProductApi api = ((CameraProductHandler) provider.get()).getApi();
            return new WebBridgeAdapter(14, new HomeMireTecLoader(api));
        }
        throw new AssertionError(kind);
    }
}
