/*
 * Feeds image and video preview items to a RecyclerView as a seemingly endless carousel. With two
 * or more items, the reported count is Int.MAX_VALUE and every adapter position is mapped back to
 * a real item with modulo. With one item or none, the real size is used, so no modulo by zero
 * happens during normal binding. Each view type gets its own holder class, and all video holders
 * created by one adapter share one playback controller.
 */
package media.preview

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.player.ManualPlaybackController
import app.ui.list2.BindingViewHolder
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.product.detail.view.preview.adapter.MediaPreviewViewType

class MediaPreviewAdapter : SortedListAdapter<MediaPreviewViewType, ViewTypedItem<MediaPreviewViewType>>() {

    /**
     * Created once per adapter and passed to every VideoPreviewViewHolder it creates, so their
     * videos share one playback state.
     */
    private val controller = ManualPlaybackController()

    // Endless paging: more than one item repeats indefinitely
    override fun getItemCount() = if (items.size > 1) Int.MAX_VALUE else items.size

    /**
     * Position wraps around the list: with 3 items, position 7 uses item 1.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position % items.size].viewType
    }

    override fun onBindViewHolder(viewHolder: BindingViewHolder<ViewTypedItem<MediaPreviewViewType>, ViewDataBinding>, position: Int) {
        // getOrNull skips the bind if the list shrank. The holder receives the wrapped index, not
        // the raw position.
        val item = items.getOrNull(position % items.size)
        if (item != null) {
            viewHolder.bind(position % items.size, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is used as the enum ordinal, so a value outside MediaPreviewViewType.values()
        // throws an index exception.
        return when (MediaPreviewViewType.values()[viewType]) {
            MediaPreviewViewType.IMAGE -> ImagePreviewViewHolder(parent.inflateView(R.layout.item_preview_main_image))
            MediaPreviewViewType.VIDEO -> VideoPreviewViewHolder(parent.inflateView(R.layout.item_preview_main_video), controller)
        }
    }
}
