package app.ui.list

import kr.zalnobex.me.idus.presentation.anniversary.friends.view.FriendListViewType

/**
 * A row of the friend list: its view type, and a stable id by which the list recognizes the same
 * friend across updates.
 */
interface FriendListEntry : TypedItem<FriendListViewType> {
    fun getItemId(): String
}
