package homerecommend.product

import app.event3.EntityEventListener
import app.home.action.UiAction
import jt0.BaseItem
import lifecycle.json.ItemSource

/**
 * List item for a recommended product; index, productUuid, productName, subtitle, badge and
 * selectedState go to BaseItem, while the remaining fields stay on this class.
 */
class HomeRecommendProductItem(
    val viewType: Int,
    index: Int,
    val timestamp: Long,
    override val productUuid: String,
    val productName: String,
    subtitle: String,
    val subtitle4: String,
    val imageUrl: String,
    badge: String?,
    selectedState: Boolean,
    private val eventLogger: EntityEventListener
) : BaseItem(
        index = index,
        productUuid = productUuid,
        title = productName,
        subtitle = subtitle,
        badge = badge,
        selected = selectedState
    ),
    ItemSource {

    override val impressionKey: String = "home_recommend_impression_parent_bound_view"

    /**
     * Reports removal to the event logger as an OpenLink action carrying this item's index.
     */
    override fun release() =
        eventLogger.onEntityRemoved(
            UiAction.OpenLink(index)
        )
}
