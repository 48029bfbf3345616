/*
 * The see-more entry of the real-time list: its view type is the SEE_MORE ordinal, which
 * RealTimeAdapter turns into a SeeMoreViewHolder, and it reports a width of zero.
 */
package app.home.realtime

import app.home.action.HomeAction
import view.sized.SizedView
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.home.recommend.item.realtime.item.RealTimeListViewType

class SeeMoreItem : ViewTypedItem<RealTimeListViewType>, SizedView {

    override val viewType: Int get() = RealTimeListViewType.SEE_MORE.ordinal

    override val width: Int get() = 0

    override fun onRelease() {
        HomeAction.TitleAction("", 0, true)
        // There is nothing to send the action to.
        throw NullPointerException()
    }
}
