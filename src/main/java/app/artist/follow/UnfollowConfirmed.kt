package app.artist.follow

import app.result5.UiEvent

/** The user confirmed unfollowing the artist. */
object UnfollowConfirmed : UiEvent()
