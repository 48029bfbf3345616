package media.picker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.i_2
import androidx.paging.j
import kr.zalnobex.me.idus.R
import app.media.list.MediaListItem
import app.media.list.RetryItemViewHolder

class RetryLoadStateAdapter(val viewModel: MediaListItem) :
    j<RetryItemViewHolder>() {

    /**
     * The starting load state is set at construction, before any paging state arrives.
     */
    init {
        a = i_2.c_2(false)
    }

    /**
     * Error and progress flags come from the load-state subtype; a state of neither subtype clears
     * both.
     */
    override fun j(holder: RetryItemViewHolder, loadState: i_2) {
        holder.binding.apply {
            // Every holder is bound to the same shared view model passed to the adapter.
            setUiModel(viewModel)
            setIsError(loadState is i_2.a_2)
            setProgressing(loadState is i_2.b_2)
            l()
        }
    }

    /**
     * One layout is used for every load state, since the flags set at bind time decide what is
     * shown.
     */
    override fun k(parent: ViewGroup, loadState: i_2): RetryItemViewHolder {
        return RetryItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_retry,
                parent,
                false
            )
        )
    }
}
