/*
 * List row model with text fields, an image listener and a checked flag.
 */
package app.presentation.listitem

import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener
import app.favorite3.FollowArtistItem
import app.viewtype.toFollowArtistViewType

class ItemModel(
    val type: Int,
    val title: String,
    val subtitle: String,
    val description: String,
    val caption: String,
    val detail: String,
    val footer: String,
    val image: EntityEventListener,
    checked: Boolean
) : FollowArtistItem {
    override val viewType: Int get() = toFollowArtistViewType(this).ordinal
    /**
     * Observable, so bound views follow later toggles; the constructor argument only sets the
     * starting value.
     */
    val checked = ObservableBoolean(checked)
}
