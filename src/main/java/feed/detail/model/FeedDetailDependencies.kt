/*
 * Bundles what a feed detail screen needs into one holder: user, order and product repositories, a
 * wishlist controller, follow and unfollow use cases, and add and remove empathy use cases.
 */
package feed.detail.model

import app.artist.product.FavoriteArtistCompletableUseCase
import app.artist.product.FavoriteArtistUseCase
import app.empathy.LikeEmpathyUseCase
import app.empathy.RemoveEmpathyUseCase
import repository.OrderRepository
import repository.ProductRepository
import repository.UserRepository
import app.wiring2.WishlistController

class FeedDetailDependencies(
        val detail: UserRepository,
        val linkedProducts: OrderRepository,
        val linkedArtists: ProductRepository,
        val updateFavoriteUseCase: WishlistController,
        val addFollow: FavoriteArtistUseCase,
        val removeFollow: FavoriteArtistCompletableUseCase,
        val addEmpathy: LikeEmpathyUseCase,
        val removeEmpathy: RemoveEmpathyUseCase
)
