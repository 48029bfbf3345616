package app.home.tumblbug

import app.home.action.HomeAction
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.home.recommend.item.tumblbug.item.TumblbugListViewType
import view.sized.SizedView

class SeeMoreItem : ViewTypedItem<TumblbugListViewType>, SizedView {

    /**
     * The adapter maps this ordinal back to SeeMoreViewHolder.
     */
    override val viewType: Int get() = TumblbugListViewType.SEE_MORE.ordinal

    /**
     * Always reports a width of zero.
     */
    override val width: Int get() = 0

    override fun onRelease() {
        // The action is built but never dispatched; this path always fails.
        HomeAction.UrlTabAction("", 0, true)
        throw NullPointerException()
    }
}
