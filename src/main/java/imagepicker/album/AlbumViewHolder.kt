package imagepicker.album

import android.view.View
import app.album.AlbumItem
import app.binding3.ImageItemBinding

/**
 * The album row of the picker's album list (layout item_album): binds the album to the row and
 * applies it at once, so a recycled row shows the new album immediately.
 */
class AlbumViewHolder(view: View) : AlbumListViewHolder<AlbumItem, ImageItemBinding>(view) {

    override fun bind(position: Int, item: Any?) {
        binding?.setImageItem(item as AlbumItem?)
        binding?.executePendingBindings()
    }
}
