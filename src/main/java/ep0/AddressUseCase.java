package ep0;

import app.camera.handlers.RequestExecutor;
import app.wiring2.WishlistController;

/**
 * The use cases of the best-products list (ProductListViewModel): the request executor that loads
 * the category best products and the wishlist controller that adds or removes a favourite.
 */
public final class AddressUseCase {
    public final RequestExecutor requestExecutor;
    public final WishlistController wishlistController;

    public AddressUseCase(RequestExecutor requestExecutor, WishlistController wishlistController) {
        this.requestExecutor = requestExecutor;
        this.wishlistController = wishlistController;
    }
}
