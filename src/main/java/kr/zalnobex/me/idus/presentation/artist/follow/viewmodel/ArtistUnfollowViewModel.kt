package kr.zalnobex.me.idus.presentation.artist.follow.viewmodel

import app.artist.follow.UnfollowConfirmed
import app.event3.EntityEventListener

class ArtistUnfollowViewModel(eventNotifier: EntityEventListener) {
    val clickConfirm = {
        onConfirm?.invoke()
    }

    /**
     * UnfollowConfirmed is notified before onConfirm runs, so onConfirm only closes the dialog, while
     * clickConfirm closes it without notifying.
     */
    val clickUnfollow = {
        eventNotifier.onEntityUpdated(UnfollowConfirmed)
        onConfirm?.invoke()
    }

    var onConfirm: (() -> Unit)? = null
}
