package home.discovery.loadmore

import android.view.View
import androidx.databinding.ObservableBoolean
import app.binding2.InfoItemBinding
import app.home.realtime.BaseViewHolder
import app.listing.ProductEvent
import fu.InfoData
import loadmore.LoadMoreItem

/**
 * The load-more row at the end of the discovery list (layout_load_more): shows the retry button while the item's
 * [LoadMoreItem.loading] flag is up (a page failed); a retry posts ProductEvent.Back to the list's view model, which
 * clears the flag and loads the next page again (BriveLorViewModel.onBeforeEntityUpdated).
 */
class LoadMoreViewHolder(view: View) : BaseViewHolder(view) {

    override fun bind(position: Int, data: Any?) {
        val item = data as LoadMoreItem
        (binding as InfoItemBinding?)?.run {
            setInfo(object : InfoData {
                override fun onClick() {
                    item.eventListener.onEntityUpdated(ProductEvent.Back)
                }

                override fun getChecked(): ObservableBoolean = item.loading
            })
            executePendingBindings()
        }
    }
}
