package intitem

import app.bridge.toViewType
import app.itemtype.ItemTyped

class ItemViewModel(val viewType: Int) : ItemTyped {
    override fun getItemType(): Int {
        // The type comes from toViewType, not from the viewType value passed in.
        return toViewType.ordinal
    }
}
