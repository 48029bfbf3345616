package adapter

import app.bridge.ViewMappers
import app.order.cancelresult.OrderCancelResultItem

class DividerItemModel(val uuid: String?, val name: String?, val enabled: Boolean) :
    OrderCancelResultItem {
    /**
     * Recomputed on every read as the ordinal of the view type ViewMappers maps this model to.
     */
    override val viewType: Int
        get() = ViewMappers.viewTypeOf(this).ordinal
}
