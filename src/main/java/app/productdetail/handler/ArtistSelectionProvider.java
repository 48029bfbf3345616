package app.productdetail.handler;

import app.productlog.OrderButtonClickLogger;

/**
 * Creates a new ArtistSelectionViewModel for each call, from the arguments passed to create.
 */
public final class ArtistSelectionProvider implements ArtistSelectionViewModel.Factory {
    @Override
    public final ArtistSelectionViewModel create(OrderButtonClickLogger logService, ProductOrderStateViewModel sharedViewModel) {
        return new ArtistSelectionViewModel(logService, sharedViewModel);
    }
}
