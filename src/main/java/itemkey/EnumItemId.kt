package itemkey

import app.bridge.CallbackHub
import listitem.ItemId

class EnumItemId(val id: String) : ItemId {
    /**
     * The item id and the view type both come from the same CallbackHub view type.
     */
    override val itemId: String = CallbackHub.concatStrings(CallbackHub.toCheckoutViewType(this).name, id)

    override fun getViewType(): Int {
        return CallbackHub.toCheckoutViewType(this).ordinal
    }
}
