package app.artist.share

import app.result5.UiEvent

/** The share button of the artist page was tapped. */
object ShareClick : UiEvent()
