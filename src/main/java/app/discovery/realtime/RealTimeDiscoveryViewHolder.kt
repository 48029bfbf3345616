package app.discovery.realtime

import android.view.View
import androidx.databinding.ObservableBoolean
import app.binding2.InfoItemBinding
import app.home.realtime.BaseViewHolder
import app.product.state.ProductAction
import fu.InfoData
import kr.zalnobex.me.idus.presentation.home.discovery.content.realtime.item.RealTimeDiscoveryLoadMoreItem

/**
 * The load-more row at the end of the real-time purchase list (layout_load_more, an InfoItemBinding as in
 * home.discovery.loadmore.LoadMoreViewHolder): the retry button shows while the item's [RealTimeDiscoveryLoadMoreItem.loading]
 * flag is up; a retry posts ProductAction.LoadMoreClick to the view model, which clears the flag and asks for the next page.
 */
class RealTimeDiscoveryViewHolder(view: View) : BaseViewHolder(view) {

    override fun bind(position: Int, item: Any?) {
        val loadMore = item as RealTimeDiscoveryLoadMoreItem
        (binding as InfoItemBinding?)?.run {
            setInfo(object : InfoData {
                override fun onClick() {
                    loadMore.eventListener.onEntityUpdated(ProductAction.LoadMoreClick)
                }

                override fun getChecked(): ObservableBoolean = loadMore.loading
            })
            executePendingBindings()
        }
    }
}
