/*
 * Lists the row kinds of the friend-invite rank list, which has only one kind.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.friends.rank.view

enum class FriendInviteRankViewType {
    FRIEND_INVITE_RANK
}
