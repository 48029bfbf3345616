package app.orderitem

import app.bridge.MultiCallbackHandler
import listitem.ItemIdentifiable
import itemmodels.ItemInfoModel

class OrderItemModel(val order: ItemInfoModel) : ItemIdentifiable {
    /**
     * The view type is the enum ordinal, so reordering that enum changes the type ids.
     */
    override fun getViewType(): Int = MultiCallbackHandler.mapPrineLorDetailViewType(this).ordinal
    override fun getItemId(): String = this.itemId

    private val itemId: String = order.id
}
