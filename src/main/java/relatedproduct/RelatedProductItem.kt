package relatedproduct

import androidx.databinding.ObservableBoolean
import app.home.action.UiAction
import app.event3.EntityEventListener
import app.ui.list2.ViewTypedItem
import jt0.BaseItem
import kr.zalnobex.me.idus.presentation.home.recommend.item.relatedproduct.item.RelatedProductListViewType
import lifecycle.json.ItemSource
import kr.zalnobex.me.idus.api.model.main.discovery.RequestProduct

/**
 * Item for the related-product list. The fifth BaseItem argument is always 0 here.
 */
class RelatedProductItem(
    index: Int,
    productUuid: String,
    title: String,
    subtitle: String,
    badge: Boolean,
    selectedState: String,
    val requestProduct: RequestProduct,
    val eventLogger: EntityEventListener
) : BaseItem(index, productUuid, title, subtitle, 0, badge, selectedState), ViewTypedItem<RelatedProductListViewType>, ItemSource {

    /**
     * Reports the SEE_MORE ordinal, so the adapter must build its holder for that view type.
     */
    override val viewType get() = RelatedProductListViewType.SEE_MORE.ordinal

    override val impressionKey get() = "home_recommend_impression_parent_bound_view"

    /** The product's name, picture and favourite state as the row's binding (FavoriteCardBinding2) reads them. */
    @JvmField val name: String = title
    @JvmField val imageUrl: String? = subtitle
    @JvmField val isWished: ObservableBoolean = this.selectedState

    /** The feed position of the base product (the card whose related row this item is in). */
    var basePosition: Int = 0

    /**
     * On release, reports this item's index to the listener as a pending status.
     */
    override fun release() {
        eventLogger.onEntityRemoved(UiAction.StatusAction.StatusPending(index))
    }
}
