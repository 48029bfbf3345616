package kr.zalnobex.me.idus.presentation.artist.follow.viewmodel

import followaction.UnfollowEventAction
import notifier.EventNotifier

class ArtistUnfollowViewModel(eventNotifier: EventNotifier) {
    val clickConfirm = {
        onConfirm?.invoke()
    }

    /**
     * UNFOLLOW is notified before onConfirm runs, so onConfirm only closes the dialog, while
     * clickConfirm closes it without notifying.
     */
    val clickUnfollow = {
        eventNotifier.notify(UnfollowEventAction.UNFOLLOW)
        onConfirm?.invoke()
    }

    var onConfirm: (() -> Unit)? = null
}
