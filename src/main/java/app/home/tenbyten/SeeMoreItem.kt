/*
 * The see-more cell of the ten-by-ten list; its SEE_MORE ordinal view type makes TenByTenAdapter
 * build a SeeMoreViewHolder for it.
 */
package app.home.tenbyten

import app.home.action.HomeAction
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.home.recommend.item.tenbyten.item.TenByTenViewType
import view.sized.SizedView

class SeeMoreItem : ViewTypedItem<TenByTenViewType>, SizedView {
    override fun onRelease() {
        HomeAction.UrlAction("", 0, true)
        throw NullPointerException()
    }

    override val viewType: Int get() = TenByTenViewType.SEE_MORE.ordinal

    /**
     * Reports a width of zero through SizedView.
     */
    override val width: Int get() = 0
}
