package homebestshowmore

import android.view.View
import app.home.realtime.BaseViewHolder
import bestshowmore.BestShowMoreItem

/**
 * The show-more row at the end of a category block of the home best list (SHOW_MORE, item_home_best_show_more). Its
 * layout is plain (no binding class maps it), so the row shows its layout as inflated.
 */
class ShowMoreViewHolder(view: View) : BaseViewHolder(view) {

    /**
     * Binds no data; the cast fails fast on a wrong item type, as the list's other data-less rows do.
     */
    override fun bind(position: Int, item: Any?) {
        item as BestShowMoreItem?
    }
}
