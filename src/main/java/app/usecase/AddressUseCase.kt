package app.usecase

import app.artist.product.VideoApiHolder
import app.wiring2.WishlistController

/**
 * The use cases of the up-sell artist product list (app.artist.product2.ArtistProductListViewModel): the artist API holder
 * that searches the artist's products and the wishlist controller that adds or removes a favourite. Built by
 * app.artist.product.ArtistProductProvider kind 2 from DomainProviderSwitch 9 (VideoApiHolder) and ContextDependencyProvider 2
 * (WishlistController), as UpSellProductListActivityInjector wires them.
 */
class AddressUseCase(
    val apiHolder: VideoApiHolder,
    val wishlistController: WishlistController
)
