/*
 * Adapter for the album list: it inflates one row layout per album and owns a lazily built list
 * differ whose update callbacks are forwarded to the adapter's notify methods. Row data sits in
 * the base ItemListAdapter's items list, which AlbumsActivity fills directly.
 */
package kr.jalveren.imagepicker.presentation.album.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import imagepicker.album.AlbumListItem
import imagepicker.album.AlbumViewHolder
import kr.zalnobex.me.idus.R
import app.ui.list.ItemListAdapter

class AlbumListAdapter : ItemListAdapter<AlbumListViewType, AlbumListItem>() {

    /**
     * Built only on first access; AlbumItemDiffCallback decides item identity and content.
     */
    private val differ: AsyncListDiffer<Any> by lazy {
        val updateCallback = ListUpdateForwarder(this)
        val itemCallback = AlbumItemDiffCallback()
        // The builder falls back to the shared background diff executor
        val config = AsyncDifferConfig.Builder(itemCallback).build()
        AsyncListDiffer(updateCallback, config)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type int is an AlbumListViewType ordinal; a value outside the enum throws.
        return when (AlbumListViewType.values()[viewType]) {
            AlbumListViewType.ALBUM -> {
                val layout = R.layout.item_album
                val inflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because RecyclerView attaches the row itself.
                val itemView = inflater.inflate(layout, parent, false)
                return AlbumViewHolder(itemView)
            }
        }
    }

    /**
     * Relays each range change from the differ to the matching adapter notification, so rows
     * animate instead of the whole list rebinding.
     */
    class ListUpdateForwarder(val adapter: AlbumListAdapter) : ListUpdateCallback {

        override fun onChanged(position: Int, count: Int, payload: Any?) = adapter.notifyItemRangeChanged(
            position, count, payload
        )

        override fun onInserted(position: Int, count: Int) {
            adapter.notifyItemRangeInserted(position, count)
        }

        override fun onMoved(from: Int, to: Int) = adapter.notifyItemMoved(from, to)

        override fun onRemoved(position: Int, count: Int) {
            adapter.notifyItemRangeRemoved(position, count)
        }
    }
}
