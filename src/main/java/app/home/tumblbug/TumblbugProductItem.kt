/*
 * Carries one Tumblbug product row and reports the PRODUCT view type, so the adapter builds a
 * ProductViewHolder for it.
 */
package app.home.tumblbug

import app.event3.EntityEventListener
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.home.recommend.item.tumblbug.item.TumblbugListViewType

class TumblbugProductItem(
    val product: TumblbugProduct?,
    val position: Int,
    val columnSpan: Int,
    val cardStyle: EntityEventListener?
) : ViewTypedItem<TumblbugListViewType> {
    override val viewType: Int get() = TumblbugListViewType.PRODUCT.ordinal
}
