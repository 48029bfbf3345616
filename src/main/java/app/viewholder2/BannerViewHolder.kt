/*
 * Shows an ad banner row and reports it when it is visible enough. bind takes the AdData from an
 * ItemWrapper and puts it into the binding. onViewBound tests the item view's visibility with two
 * 0.5 thresholds against the bound view's window bounds. If that test passes, it sends the
 * banner's scheme to the item's event listener.
 */
package app.viewholder2

import android.view.View
import app.banner.BannerItemBase
import app.binding2.AdDataBinding
import app.category.shortcut.BaseViewHolder
import app.impression.ViewBindListener
import app.util3.getBoundsInWindow
import app.util3.isMostlyVisible

class BannerViewHolder(view: View) : BaseViewHolder(view), ViewBindListener {
    override fun onViewBound(boundView: View) {
        itemView.isMostlyVisible(
            0.5f,
            0.5f,
            boundView.getBoundsInWindow()
        )
            .takeIf { it }
            ?.let {
                val data = (binding as AdDataBinding?)?.viewData
                data?.eventListener?.onEntityRemoved(BannerItemBase.BannerItem(data.scheme))
            }
    }

    override fun bind(position: Int, data: Any?) {
        val item = (data as ItemWrapper).item
        binding?.let {
            (it as AdDataBinding).apply {
                viewData = item
                executePendingBindings()
            }
        }
    }
}
