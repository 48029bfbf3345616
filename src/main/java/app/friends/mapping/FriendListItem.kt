/*
 * Friend list entry typed by FriendListViewType, identified by a string itemId.
 */
package app.friends.mapping

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.anniversary.friends.view.FriendListViewType

interface FriendListItem : ViewTypedItem<FriendListViewType> {

    val itemId: String
}
