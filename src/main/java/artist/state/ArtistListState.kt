/*
 * Artist list screen states: loading, empty, or loaded with its items exposed through the
 * read-only List type.
 */
package artist.state

import artistlist.ArtistListItem
import base.BaseState

sealed class ArtistListState : BaseState() {

    object Loading : ArtistListState()

    object Empty : ArtistListState()

    class Loaded(list: ArrayList<ArtistListItem>) : ArtistListState() {
        val items: List<ArtistListItem> = list
    }

}
