package kr.zalnobex.me.idus.presentation.artist.main.view

import app.result5.BaseState

/**
 * Actions the artist page's view model asks of its activity.
 */
sealed class ArtistMainActionEvent : BaseState() {
    /** The artist is being loaded: show the loading indicator (for at most 2 seconds). */
    object ShowLoading : ArtistMainActionEvent()
}
