package productswitch;

import app.camera.handlers.RequestExecutor;
import app.inject.Provider;
import app.wiring2.WishlistController;
import ep0.AddressUseCase;

/**
 * Builds the object selected by kind from two upstream providers; kind 3 is the best-products use
 * cases, from the request executor (first) and the wishlist controller (second). A new instance
 * is built on every get call.
 */
public final class ProductSwitchProvider implements Provider {
    public final Provider first;
    public final Provider second;
    public final int kind;

    public ProductSwitchProvider(Provider first, Provider second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 3:
                return new AddressUseCase((RequestExecutor) this.first.get(), (WishlistController) this.second.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
