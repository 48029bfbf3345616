/*
 * Describes one product row in the casual-gift list. BaseItem keeps the shared product fields and
 * selection state. This class adds images, price, stock and shop details, reports the PRODUCT view
 * type, and notifies the click handler on release.
 */
package js0

import app.home.action.UiAction
import app.profile.ProfileSummary
import jt0.BaseItem
import kr.zalnobex.me.idus.presentation.home.recommend.item.casualgift.product.CasualObviRiaListViewType
import lifecycle.json.ItemSource
import app.event3.EntityEventListener
import app.ui.list2.ViewTypedItem

class ProductItem2(
    val position: Int,
    index: Int,
    override val productUuid: String,
    val productName: String,
    subtitle: String?,
    val subImages: List<String>,
    val thumbnail: String?,
    val price: ProfileSummary?,
    val stock: Int,
    val shopName: String?,
    val shippingInfo: String?,
    val badge2: String?,
    selected: Boolean,
    badge: String?,
    private val clickHandler: EntityEventListener?
) : BaseItem(
    index = index,
    productUuid = productUuid,
    title = productName,
    subtitle = subtitle,
    selected = selected,
    badge = badge,
), ItemSource, ViewTypedItem<CasualObviRiaListViewType> {

    override val impressionKey: String = "home_recommend_impression_parent_bound_view"

    override val viewType: Int get() = CasualObviRiaListViewType.PRODUCT.ordinal

    override fun release() {
        // A null clickHandler makes this throw; otherwise it reports the removal as a ShowToast
        // action carrying this item's index.
        clickHandler!!.onEntityRemoved(
            UiAction.ShowToast(index)
        )
    }
}
