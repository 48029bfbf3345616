package friendinvite

import app.result5.UiEvent

/** Events of the friend invitation screen. */
sealed class FriendInviteEvent : UiEvent() {
    /** Opens the invitation ranking. */
    object ShowRank : FriendInviteEvent()

    /** Shares the invitation [shareText]. */
    class ShareCode(val shareText: String) : FriendInviteEvent()

    /** Copies the invitation [code]. */
    class CopyCode(val code: String) : FriendInviteEvent()

    /** Opens KakaoTalk. */
    object OpenKakaoTalk : FriendInviteEvent()
}
