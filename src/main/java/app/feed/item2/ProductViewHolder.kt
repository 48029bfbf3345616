package app.feed.item2

import android.view.View
import app.binding2.TwoTextBinding3
import app.home.realtime.BaseViewHolder
import realtimesubtitle.RealTimeSubtitleItem

/**
 * The subtitle row on top of the real-time purchase list (layout_discovery_subtitle_item, a TwoTextBinding3 as the
 * new-discovery list's subtitle row jr0.CasualGiftItemViewHolder): the list title and the server's refresh time.
 */
class ProductViewHolder(view: View) : BaseViewHolder(view) {

    override fun bind(position: Int, item: Any?) {
        val subtitle = item as RealTimeSubtitleItem?
        (binding as TwoTextBinding3?)?.apply {
            setSummary(subtitle)
            executePendingBindings()
        }
    }
}
