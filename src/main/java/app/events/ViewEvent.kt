/*
 * Defines view states: idle, a selected payment item, a selected pair of strings, or a loaded
 * image list.
 */
package app.events

import app.artist.sponsor.ArtistSponsorPaymentParams
import app.result5.BaseState
import app.player.event.ImageInfo

sealed class ViewEvent : BaseState() {
    object Idle : ViewEvent()
    class ItemSelected(val item: ArtistSponsorPaymentParams) : ViewEvent()
    class PairSelected(
        val first: String,
        val second: String,
    ) : ViewEvent()

    class ItemsLoaded(val items: List<ImageInfo>) : ViewEvent()
}
