/*
 * A product entry of the real-time list that reports its lifecycle and clicks through its
 * listener: release sends a CloseScreen action with the product id to onEntityRemoved, and a click
 * sends a TemplateAction of the recently-purchased template type to onEntityUpdated.
 */
package app.home.realtime

import android.text.SpannableStringBuilder
import app.event3.EntityEventListener
import app.home.action.HomeAction
import app.home.action.UiAction
import jt0.BaseItem
import app.ui.list2.ViewTypedItem
import home.mapper.ClickableItem
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.presentation.home.recommend.item.realtime.item.RealTimeListViewType
import lifecycle.json.ItemSource

class RealTimeProductItem(
    val productId: Int,
    val index: Int,
    val title: SpannableStringBuilder,
    val product: BaseItem,
    val listener: EntityEventListener
) : ViewTypedItem<RealTimeListViewType>, ItemSource, ClickableItem {

    override val impressionKey: String
        get() = "home_recommend_impression_parent_bound_view"

    /**
     * Matches the PRODUCT branch of RealTimeAdapter.onCreateViewHolder.
     */
    override val viewType: Int get() = RealTimeListViewType.PRODUCT.ordinal

    override fun release() {
        // Inform release
        listener.onEntityRemoved(UiAction.CloseScreen(productId))
    }

    override fun onClick() {
        listener.onEntityUpdated(
            HomeAction.TemplateAction(
                type = TemplateType.RECENTLY_PURCHASE_PRODUCT,
                product = product,
                tag = product.badge,
                position = productId,
                index = index
            )
        )
    }
}
