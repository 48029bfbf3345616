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

    /**
     * The row as the divider-label binding (TitleCountBinding) reads it: [name] (the cancel type's description) in the
     * label, [uuid] (the result status text with the count, as OrderCancelResultItemFactory builds it) in the count
     * text, and the divider shown while [enabled].
     */
    @JvmField val label: String? = name
    @JvmField val count: String? = uuid
    @JvmField val visible: Boolean = enabled
}
