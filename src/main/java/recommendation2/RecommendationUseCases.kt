/*
 * Groups the seven fetchers, controllers and repositories used for product recommendation lists
 * into one holder, so they can be handed around as a single value. It has no behaviour of its own,
 * and each property is read-only after construction, so a different dependency needs a new
 * instance.
 */
package recommendation2

import app.apirequests.CategoryApisHolder
import app.home.dispatch.BaseProductFetcher
import app.home.dispatch.GetHomeDiscountRecommendsListUseCase
import app.home.dispatch.GetProductListUseCase
import app.home.dispatch.GetSessionRecommendListUseCase
import app.recentlyviewed.RecentlyViewedProductRepository
import app.wiring2.WishlistController

class RecommendationUseCases(
    val getProductListUseCase: GetProductListUseCase,
    val getSessionRecommendListUseCase: GetSessionRecommendListUseCase,
    val updateFavoriteUseCase: WishlistController,
    val getHomeNewProductRecommendList: BaseProductFetcher,
    val getCategoryShopNewProductRecommendList: CategoryApisHolder,
    val getRecentlyViewedProductListUseCase: RecentlyViewedProductRepository,
    val getHomeDiscountRecommendsListUseCase: GetHomeDiscountRecommendsListUseCase
)
