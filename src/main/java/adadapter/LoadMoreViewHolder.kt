package adadapter

import android.view.View
import androidx.databinding.ObservableBoolean
import app.binding2.InfoItemBinding
import app.home.realtime.BaseViewHolder
import category.shop.section.ShopSection.ShopSectionItem.ShopSectionHeader
import fu.InfoData
import loadmore.LoadMoreItem

/**
 * The load-more row of the ad recommendation grid (layout_load_more): shows the retry button while the item's
 * [LoadMoreItem.loading] flag is up (a page failed), and a retry posts ShopSectionHeader to the item's view model,
 * which clears the flag and requests the next page again.
 */
class LoadMoreViewHolder(view: View) : BaseViewHolder(view) {

    override fun bind(position: Int, data: Any?) {
        val item = data as LoadMoreItem
        (binding as InfoItemBinding?)?.run {
            setInfo(object : InfoData {
                override fun onClick() {
                    item.eventListener.onEntityAdded(ShopSectionHeader)
                }

                override fun getChecked(): ObservableBoolean = item.loading
            })
            executePendingBindings()
        }
    }
}
