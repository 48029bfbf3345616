package product

import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import trustcenter.TrustCenterItem

/**
 * The product detail trust center row (item_product_trust_center, detail.DetailItemViewHolder kind 1): the generated
 * TitleButtonBinding posts a navigation to [destination] (the product's trust center url) through [eventNotifier] (the
 * product detail view model) when its button is tapped.
 */
class ProductModel(
    @JvmField val destination: String,
    @JvmField val eventNotifier: EntityEventListener,
) : TrustCenterItem {
    override val viewType2: DetailViewType get() = DetailViewType.PRODUCT_TRUST_CENTER // what o_2.f gives every TrustCenterItem
    override val viewType: Int get() = viewType2.ordinal
    override val itemId: String = viewType2.name + destination

    /** The ordered item uuid when this is a product of an order-cancel bundle row (BundleCheckItemViewModel.products). */
    @JvmField var product: String? = null

    // The cancelled product's row (OrderCancelBadgeBinding, an ItemHeaderBinding): image, name, server badge, ordered
    // count and price; unset (null) on the trust center and bundle rows, where the row shows none of them.
    @JvmField var imageUrl: String? = null
    @JvmField var title: String? = null
    @JvmField var badge: kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelBadge? = null
    @JvmField var count: Int? = null
    @JvmField var price: Double? = null
}
