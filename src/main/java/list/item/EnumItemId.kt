/*
 * Header item whose id is the name of the enum CallbackHub maps it to, cached at construction, and
 * whose view type is that enum's ordinal, looked up on each call.
 */
package list.item

import app.bridge.CallbackHub
import itemtype.ItemTypeProvider

class WishProductListAdapterHeader : ItemTypeProvider {
    private val itemId = CallbackHub.mapWishProductListAdapterViewType(this).name

    override fun getItemId(): String {
        return itemId
    }

    override fun getViewTypeOrdinal(): Int {
        return CallbackHub.mapWishProductListAdapterViewType(this).ordinal
    }
}
