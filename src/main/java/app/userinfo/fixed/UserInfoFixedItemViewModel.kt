package app.userinfo.fixed

import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.userinfo.item.fixed.UserInfoFixedItemType
import viewitem.DateFormatter
import viewitem.ViewTypeItem

data class UserInfoFixedItemViewModel(
    val type: UserInfoFixedItemType,
    val label: String,
    val text: String = "",
    val hasBottomPadding: Boolean = false,
    val eventNotifier: EntityEventListener
) : ViewTypeItem {

    init {
        // Resolves the view type at construction, so a type the lookup cannot map fails here, not
        // later in a list adapter.
        DateFormatter.viewTypeOf(this).name
    }

    /**
     * Ordinal of DateFormatter's view type; reordering that enum changes this index.
     */
    override val viewTypeIndex: Int
        get() = DateFormatter.viewTypeOf(this).ordinal
}
