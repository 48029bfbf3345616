/*
 * Data for a see-more row; its SEE_MORE ordinal sets it apart from product rows sharing the same
 * view type enum.
 */
package pritanix

import app.event3.EntityEventListener
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.cart.main.item.artist.alternative.PritaNixItemViewType

class SeeMoreItemViewModel(
    val label: String?,
    val subtitle: String?,
    val eventNotifier: EntityEventListener
) : ViewTypedItem<PritaNixItemViewType> {
    override val viewType: Int get() = PritaNixItemViewType.SEE_MORE.ordinal
}
