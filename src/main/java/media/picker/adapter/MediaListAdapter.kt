/*
 * Paging adapter for the media picker that turns each MediaListView's viewType ordinal into either
 * a camera holder or a picture holder. PagingDataAdapter diffs on the worker dispatcher and
 * delivers results on the main dispatcher. Binding casts each holder to MediaViewHolder and passes
 * it the position and item.
 */
package media.picker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import camera.CameraViewHolder
import kotlin.coroutines.CoroutineContext
import kr.jalveren.imagepicker.presentation.media.view.MediaListViewType
import kr.zalnobex.me.idus.R
import mediapicker.MediaListView
import mediapicker.MediaViewHolder
import medialist.MediaListViewHolder

class MediaListAdapter(
    diffCallback: DiffUtil.ItemCallback<MediaListView>,
    mainDispatcher: CoroutineContext,
    workerDispatcher: CoroutineContext
) : PagingDataAdapter<MediaListView, RecyclerView.ViewHolder>(
    diffCallback,
    mainDispatcher,
    workerDispatcher
) {
    /**
     * A null item, such as a placeholder that has not loaded yet, yields 0. onCreateViewHolder
     * maps 0 to the first declared MediaListViewType constant.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position)?.viewType?.ordinal ?: 0
    }

    companion object {
        /**
         * Both checks use equals, so an item whose content changes counts as a different item and
         * is removed and inserted rather than updated in place.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MediaListView>() {
            override fun areItemsTheSame(
                oldItem: MediaListView,
                newItem: MediaListView
            ): Boolean = oldItem.equals(newItem)

            override fun areContentsTheSame(
                oldItem: MediaListView,
                newItem: MediaListView
            ): Boolean = oldItem.equals(newItem)
        }
    }

    /**
     * Every holder is expected to implement MediaViewHolder, or the cast throws
     * ClassCastException. A null item is not bound, so the holder keeps its previous content.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MediaViewHolder).also { viewHolder ->
            getItem(position)?.let { viewHolder.bind(position, it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType must be a valid ordinal produced by getItemViewType, because an out-of-range
        // value throws. Layouts are inflated with attachToRoot false because RecyclerView attaches
        // holders itself.
        return when (MediaListViewType.values()[viewType]) {
            MediaListViewType.CAMERA -> {
                CameraViewHolder(
                    LayoutInflater
                        .from(parent.context)
                        .inflate(
                            R.layout.item_camera,
                            parent,
                            false
                        )
                )
            }
            MediaListViewType.PICTURE -> {
                MediaListViewHolder(
                    LayoutInflater
                        .from(parent.context)
                        .inflate(
                            R.layout.item_picture,
                            parent,
                            false
                        )
                )
            }
        }
    }

}
