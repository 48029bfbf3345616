package homebestheader

import android.view.View
import app.home.realtime.BaseViewHolder
import bestheader.BestHeaderItem

/**
 * The category header row of the home best list (HEADER, item_home_best_header). Its layout is plain (no binding class
 * maps it), so the row shows its layout as inflated.
 */
class HeaderViewHolder(view: View) : BaseViewHolder(view) {

    /**
     * Binds no data; the cast fails fast on a wrong item type, as the list's other data-less rows do.
     */
    override fun bind(position: Int, item: Any?) {
        item as BestHeaderItem?
    }
}
