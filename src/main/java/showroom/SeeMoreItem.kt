/*
 * Stands for the see-more cell of the showroom list. Its SEE_MORE view type makes ShowroomAdapter
 * create a SeeMoreViewHolder for it, and it reports a width of 0.
 */
package showroom

import app.home.action.HomeAction
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.home.recommend.item.showroom.item.ShowroomListViewType
import view.sized.SizedView

class SeeMoreItem : ViewTypedItem<ShowroomListViewType>, SizedView {

    override val viewType: Int get() = ShowroomListViewType.SEE_MORE.ordinal
    override val width: Int get() = 0

    override fun onRelease() {
        HomeAction.FilterAction(0, 0, 0, false, true)
        // The action is built but nothing can receive it here.
        throw NullPointerException()
    }
}
