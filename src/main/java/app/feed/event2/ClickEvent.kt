/*
 * Click events from the feed, each tied to a clip id; product clicks also carry the list position,
 * and follow clicks carry the new follow state.
 */
package app.feed.event2

import app.base.UiEvent

sealed class ClickEvent : UiEvent() {
    data class ClickProduct(
        val productUuid: String,
        val clipId: Long,
        val position: Int,
    ) : ClickEvent()

    data class ClickArtistHome(
        val artistUuid: String,
        val clipId: Long,
    ) : ClickEvent()

    data class ClickArtistFollow(
        val artistUuid: String,
        val clipId: Long,
        val changedFollow: Boolean,
    ) : ClickEvent()
}
