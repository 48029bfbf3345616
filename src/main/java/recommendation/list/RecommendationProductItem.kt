/*
 * A recommendation list row that holds a product's state and reports the ordinal of
 * RECOMMENDATION_PRODUCT as its view type.
 */
package recommendation.list

import app.event4.FavoriteStatusChanged
import app.product.ui.ProductItemState
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.recommendation.view.RecommendationListType

class RecommendationProductItem(
    val item: ProductItemState
) : ViewTypedItem<RecommendationListType> {
    override val viewType: Int
        get() = RecommendationListType.RECOMMENDATION_PRODUCT.ordinal

    /**
     * Follows a favorite change made elsewhere: only the item showing that product changes.
     */
    fun updateFavorite(event: FavoriteStatusChanged) {
        // An event for another uuid leaves the observable untouched, so the same event can be sent
        // to every row.
        if (item.productResponse.uuid == event.uuid) {
            item.isSelectedObservable.set(event.isFavorite)
        }
    }
}
