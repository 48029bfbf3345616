package app.artist.product;

import app.inject.Provider;
import app.usecase.AddressUseCase;
import app.wiring2.WishlistController;

/**
 * Provider of the up-sell artist product list's use cases (UpSellProductListActivityInjector): the first provider yields the
 * artist API holder (DomainProviderSwitch 9), the second the wishlist controller (ContextDependencyProvider 2).
 */
public final class ArtistProductProvider implements Provider {

    public ArtistProductProvider(Provider apiHolderProvider, Provider wishlistProvider, int index) {
        this.index = index;
        this.apiHolderProvider = apiHolderProvider;
        this.wishlistProvider = wishlistProvider;
    }

    @Override public final Object get() {
        // Only index 2 is wired (the up-sell list); it is also the default.
        return new AddressUseCase((VideoApiHolder) apiHolderProvider.get(), (WishlistController) wishlistProvider.get());
    }

    public final int index;
    public final Provider apiHolderProvider;
    public final Provider wishlistProvider;
}
