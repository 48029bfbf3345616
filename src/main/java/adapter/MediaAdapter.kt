package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import app.binding3.MediaItemBindingBase
import kotlinx.coroutines.Dispatchers
import kr.jalveren.imagepicker.presentation.media.view.MediaListViewType
import kr.jalveren.imagepicker.presentation.media.viewmodel.MediaViewModel
import kr.zalnobex.me.idus.R
import picture.PictureItem
import state.PictureEvent

/**
 * The media picker's grid: the camera tile (item_camera) first, then the paged pictures of the
 * chosen bucket (item_picture, bound to MediaItemBinding). A camera tap posts PictureEvent.Idle to
 * the view model, which answers with PictureState.Cancelled (the screen then asks for the camera).
 */
internal class MediaAdapter(private val viewModel: MediaViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The paged pictures sit one position after the camera tile, so list updates are shifted by one. */
    private val differ = AsyncPagingDataDiffer(
        PictureDiff,
        object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + 1, count)
            override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + 1, count)
            override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition + 1, toPosition + 1)
            override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position + 1, count, payload)
        },
        Dispatchers.Main,
        Dispatchers.Default
    )

    suspend fun submitData(pagingData: PagingData<PictureItem>) = differ.submitData(pagingData)

    fun submitData(lifecycle: Lifecycle, pagingData: PagingData<PictureItem>) = differ.submitData(lifecycle, pagingData)

    fun refresh() = differ.refresh()

    override fun getItemCount(): Int = differ.itemCount + 1

    override fun getItemViewType(position: Int): Int =
        if (position == 0) MediaListViewType.CAMERA.ordinal else MediaListViewType.PICTURE.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == MediaListViewType.CAMERA.ordinal) {
            val view = inflater.inflate(R.layout.item_camera, parent, false)
            view.setOnClickListener { viewModel.onEntityUpdated(PictureEvent.Idle) }
            object : RecyclerView.ViewHolder(view) {}
        } else {
            PictureViewHolder(inflater.inflate(R.layout.item_picture, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PictureViewHolder) holder.bind(differ.getItem(position - 1))
    }

    class PictureViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding: MediaItemBindingBase? = DataBindingUtil.bind(view)

        fun bind(item: PictureItem?) {
            binding?.setItem(item)
            binding?.executePendingBindings()
        }
    }

    private object PictureDiff : DiffUtil.ItemCallback<PictureItem>() {
        override fun areItemsTheSame(oldItem: PictureItem, newItem: PictureItem) = oldItem.uri == newItem.uri
        override fun areContentsTheSame(oldItem: PictureItem, newItem: PictureItem) =
            oldItem.uri == newItem.uri && oldItem.size == newItem.size
    }
}
