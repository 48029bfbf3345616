package homerecommend.product

import androidx.databinding.ObservableBoolean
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

    // The names under which the gift survey gateway's product card (app.binding2.CardImageBinding) reads the item.
    /** The gift box image, shown as the card's badge. */
    @JvmField val badgeImageUrl: String = subtitle4
    @JvmField val isFavorite: ObservableBoolean = this.selectedState
    @JvmField val eventListener: EntityEventListener = eventLogger
    /** The unit's place in the home (the card's clicks are logged with it). */
    @JvmField val position: Int = viewType
    /** The occasion the products were recommended for. */
    @JvmField val id: Long = timestamp
    @JvmField val productKey: String = productUuid
    /** The product's log property. */
    @JvmField val trackingInfo: String? = badge
    /** The unit's filter, logged with the card's clicks; the gateway row sets it from its unit. */
    @JvmField var logKey: String? = null

    /**
     * Reports removal to the event logger as an OpenLink action carrying this item's index.
     */
    override fun release() =
        eventLogger.onEntityRemoved(
            UiAction.OpenLink(index)
        )
}
