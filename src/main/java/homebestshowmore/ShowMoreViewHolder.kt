package homebestshowmore

import android.view.View
import app.binding2.HomeFooterBinding3
import app.home.realtime.BaseViewHolder
import bestmore.CategoryMoreItem
import frameviewdata.FrameViewData

/**
 * The show-more row at the end of a category block of the home best list (SHOW_MORE, item_home_best_show_more,
 * HomeFooterBinding3): the category's name beside "See more"; a tap posts the category to the row's listener.
 */
class ShowMoreViewHolder(view: View) : BaseViewHolder(view) {

    private val binding = HomeFooterBinding3(null, view)

    override fun bind(position: Int, item: Any?) {
        val more = item as CategoryMoreItem
        binding.setViewData(FrameViewData(more.categoryName, more.categoryId, more.categoryName, more.eventListener))
        binding.executePendingBindings()
    }
}
