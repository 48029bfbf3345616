/*
 * Lists the dialog kinds for the invite screen; PLAY_STORE is the only one.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.friends.invite.viewmodel

enum class FriendInviteDialogViewType {
    PLAY_STORE
}
