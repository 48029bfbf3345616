/*
 * UI events for the artist screen: a reset with no values, plus scroll, rename, search and follow
 * events that each carry their own values.
 */
package artist.state

import base.UiEvent

sealed class ArtistAction : UiEvent() {

    object Reset : ArtistAction()

    class Scroll(val durationMillis: Long, val rowIndex: Int, val columnIndex: Int) :
        ArtistAction()

    class Rename(val title: String, val position: Int, val timestamp: Long) : ArtistAction()

    class Search2(val query: String) : ArtistAction()

    class FollowArtist2(val artistUuid: String, val pageIndex: Int, val sequence: Long) :
        ArtistAction()

}
