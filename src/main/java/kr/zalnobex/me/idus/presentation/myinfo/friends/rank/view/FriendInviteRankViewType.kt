/*
 * Single view-type constant FRIEND_INVITE_RANK, whose ordinal is zero.
 */
package kr.zalnobex.me.idus.presentation.myinfo.friends.rank.view

enum class FriendInviteRankViewType {
    FRIEND_INVITE_RANK
}
