/*
 * Loaded and updated list states. Each stores the given ArrayList as a read-only List reference to
 * the same list, so later changes to that list show through.
 */
package app.feed.state

import app.favorite3.FollowArtistItem
import app.result5.BaseState

sealed class ResultState : BaseState() {
    class ListLoaded(items: ArrayList<FollowArtistItem>) : ResultState() {
        val items: List<FollowArtistItem> = items
    }

    class ListUpdated(items: ArrayList<FollowArtistItem>) : ResultState() {
        val items: List<FollowArtistItem> = items
    }
}
