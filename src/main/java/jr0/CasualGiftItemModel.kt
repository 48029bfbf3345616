package jr0

import app.bridge.CallbackHub
import listitem.ItemIdentifiable
import vq0.LabeledItem

class CasualGiftItemModel(
    private val key: String?, private val label: String?
) : ItemIdentifiable, LabeledItem {

    /**
     * The view type is looked up again on every read, but typeName keeps the name taken once at
     * construction.
     */
    private val type
        get() = CallbackHub.toNewDiscoveryViewType(this)

    val typeName: String = type.name

    override fun getKey(): String? = key

    override fun getLabel(): String? = label

    /**
     * The item id is the view type name, so every item of the same type shares one id.
     */
    override val itemId: String
        get() = typeName

    override fun getViewType(): Int = type.ordinal
}
