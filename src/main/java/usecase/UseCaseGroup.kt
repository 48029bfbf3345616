package usecase

import app.favorite.UpdateFavoriteUseCase
import javax.inject.Inject
import kr.zalnobex.me.idus.v2.domain.favorite.GetFavoriteFilterListUseCase
import kr.zalnobex.me.idus.v2.domain.favorite.GetFavoriteProductListUseCase
import kr.zalnobex.me.idus.v2.domain.favorite.GetFavoriteRecommendProductListUseCase

/**
 * Use cases of the favorite product list: [favorite] loads a page of favorite products, [filter]
 * loads the category facet of the filter row, [favoriteToggle] adds or removes a product from the
 * favorites and [favoriteRecommend] loads the products recommended while the list is empty.
 */
class UseCaseGroup @Inject constructor(
    val favorite: GetFavoriteProductListUseCase,
    val filter: GetFavoriteFilterListUseCase,
    val favoriteToggle: UpdateFavoriteUseCase,
    val favoriteRecommend: GetFavoriteRecommendProductListUseCase
)
