/*
 * Immutable row for the ten-by-ten list; reporting the PRODUCT ordinal as its view type makes
 * TenByTenAdapter inflate a ProductViewHolder for it.
 */
package app.home.tenbyten

import app.event3.EntityEventListener
import app.profile.ProfileSummary
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.home.recommend.item.tenbyten.item.TenByTenViewType

class ProductItem2(
    val index: Int,
    val columns: Int,

    val productId: Long,
    val productName: String?,
    val imageUrl: String?,
    val price: String?,
    val badge: ProfileSummary?,
    val decoration: EntityEventListener?
) : ViewTypedItem<TenByTenViewType> {
    override val viewType: Int get() {
        return TenByTenViewType.PRODUCT.ordinal
    }
}
