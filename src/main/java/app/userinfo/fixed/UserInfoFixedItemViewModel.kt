/*
 * Holds one fixed user-info row: its type, label, text, bottom-padding flag and event listener.
 * The list view type is the ordinal of the enum from DateFormatter.toUserInfoViewType.
 */
package app.userinfo.fixed

import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.userinfo.item.fixed.UserInfoFixedItemType
import userinfo.viewholder.DateFormatter
import userinfo.viewholder.ViewTypeItem

/**
 * As a data class, equality and copy cover all five properties, eventNotifier included.
 */
data class UserInfoFixedItemViewModel(
    val type: UserInfoFixedItemType,
    val label: String,
    val text: String = "",
    val hasBottomPadding: Boolean = false,
    val eventNotifier: EntityEventListener
) : ViewTypeItem {

    /**
     * Runs the view-type lookup at construction and discards the name, so any exception from it is
     * thrown when the row is created.
     */
    init {
        DateFormatter.toUserInfoViewType(this).name
    }

    override val viewType: Int
        get() = DateFormatter.toUserInfoViewType(this).ordinal
}
