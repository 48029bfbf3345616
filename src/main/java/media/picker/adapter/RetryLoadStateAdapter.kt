/*
 * Footer adapter for the paging list that shows one retry row. The row is bound to a shared
 * MediaListItem, and its error and loading flags come from the current LoadState.
 */
package media.picker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import kr.zalnobex.me.idus.R
import app.media.list.MediaListItem
import app.media.list.RetryItemViewHolder

class RetryLoadStateAdapter(val viewModel: MediaListItem) :
    LoadStateAdapter<RetryItemViewHolder>() {

    /**
     * Starting at NotLoading means LoadStateAdapter's default displayLoadStateAsItem shows no row
     * until the state becomes Loading or Error.
     */
    init {
        loadState = LoadState.NotLoading(false)
    }

    override fun onBindViewHolder(holder: RetryItemViewHolder, loadState: LoadState) {
        holder.binding.apply {
            setViewModel(viewModel)
            // A LoadState is either Error or Loading, never both, so at most one of the two flags
            // is true.
            setHasError(loadState is LoadState.Error)
            setIsLoading(loadState is LoadState.Loading)
            executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): RetryItemViewHolder {
        return RetryItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_retry,
                parent,
                false
            )
        )
    }
}
