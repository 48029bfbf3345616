package kr.zalnobex.me.idus.v2.presentation.artist.follow.viewmodel

import vr.UnfollowEvent
import wk.EventNotifier

/**
 * 언팔로우 확인 다이얼로그의 뷰 모델.
 * @property clickUnfollow 팔로우 취소 클릭
 */
class ArtistUnfollowViewModel(eventNotifier: EventNotifier) {
    var onUnfollow: (() -> Unit)? = null

    /**
     * Runs the callback without sending UnfollowEvent, so no unfollow log is written.
     */
    val clickConfirm = {
        onUnfollow?.invoke()
    }

    /**
     * Notifies UnfollowEvent first, which the log service records with action off, then runs the
     * callback.
     */
    val clickUnfollow = {
        eventNotifier.notifyEvent(UnfollowEvent)
        onUnfollow?.invoke()
    }
}
