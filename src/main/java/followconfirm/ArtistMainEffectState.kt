package followconfirm

import app.result5.UiEvent

/**
 * The user confirmed unfollowing the artist shown on the artist page.
 */
object ArtistMainEffectState : UiEvent()
