/*
 * Lists the row kinds of the friend list; FRIEND is its only value.
 */
package kr.zalnobex.me.idus.presentation.anniversary.friends.view

enum class FriendListViewType {
    FRIEND,
}
