/*
 * Mirrors a favorite change onto the shown list. Among the view model's product-item entries, it
 * finds the first whose product uuid equals the event's and sets its selected flag to the event's
 * value. No match changes nothing, and later duplicates are left untouched.
 */
package kr.zalnobex.me.idus.v2.presentation.recommendation.ad.viewmodel

import favorite.FavoriteChangedEvent
import app.recommendation.badge.ProductItemViewModel as AdOfficialProductVh
import kr.zalnobex.me.idus.presentation.recommendation.ad.viewmodel.AdRecommendationListViewModel

class ProductFavoriteHandler(private val viewModel: AdRecommendationListViewModel) : Function1<FavoriteChangedEvent, Unit> {
    override fun invoke(favoriteChangedEvent: FavoriteChangedEvent) {
        val targetUuid = favoriteChangedEvent.productUuid
        viewModel.items.filterIsInstance(AdOfficialProductVh::class.java)
            .firstOrNull { it.productViewModel.productResponse.uuid == targetUuid }
            ?.productViewModel?.isSelectedObservable?.set(favoriteChangedEvent.isFavorite)
    }
}
