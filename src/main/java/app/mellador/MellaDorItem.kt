/*
 * Holds one row of a friend-invite rank list: rank text, highlight and self flags, and an optional
 * name and image.
 */
package app.mellador

import kr.zalnobex.me.idus.presentation.myinfo.friends.rank.view.FriendInviteRankViewType
import app.ui.list2.ViewTypedItem

class MellaDorItem(
    val rank: String,
    val isHighlighted: Boolean,
    val name: String?,
    val imageUrl: String?,
    val isMe: Boolean
) : ViewTypedItem<FriendInviteRankViewType> {

    /**
     * Every item reports the FRIEND_INVITE_RANK ordinal, so all rows share one view type.
     */
    override val viewType: Int get() = FriendInviteRankViewType.FRIEND_INVITE_RANK.ordinal
}
