/*
 * Dialog type that FriendInviteActivity passes when no Kakao target is found.
 */
package kr.zalnobex.me.idus.presentation.myinfo.friends.invite.viewmodel

enum class FriendInviteDialogViewType {
    PLAY_STORE
}
