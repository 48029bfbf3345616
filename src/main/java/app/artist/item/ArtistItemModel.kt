/*
 * Holds the data one artist list row binds to; only the selection flag is observable, so toggling
 * it updates bound views.
 */
package app.artist.item

import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener

class ArtistItemModel(
    val itemType: Int,
    val count: Int,
    val title: String?,
    val description: String?,
    val action: EntityEventListener?,
    selected: Boolean
) {
    val selected = ObservableBoolean(selected)
}
