/*
 * Binds a MediaListItem row. bind puts the item into the data binding, when one exists, and runs
 * pending bindings at once instead of waiting for the next frame.
 */
package app.media

import android.view.View
import mediabinding.ImageMediaListItemBinding
import mediapicker.MediaViewHolder

class MediaListAdapter(
    view: View
) : MediaViewHolder<MediaListItem, ImageMediaListItemBinding>(view) {

    override fun bind(position: Int, item: MediaListItem) {
        binding?.also {
            it.mediaItem = item
            it.executePendingBindings()
        }
    }
}
