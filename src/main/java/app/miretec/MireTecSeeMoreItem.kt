/*
 * A see-more entry for the MireTec list. It reports the SEE_MORE ordinal as its view type and a
 * width of zero. The list adapter maps that ordinal back to a MireTecSeeMoreViewHolder.
 */
package app.miretec

import app.home.action.HomeAction
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.home.recommend.item.miretec.item.product.MireTecListViewType
import view.sized.SizedView

class MireTecSeeMoreItem : ViewTypedItem<MireTecListViewType>, SizedView {

    override val viewType: Int get() = MireTecListViewType.SEE_MORE.ordinal

    override val width: Int get() = 0

    override fun onRelease() {
        // the action is built but never delivered, so releasing always fails
        HomeAction.CategoryAction(
            title = "",
            enabled = true,
            categoryId = "",
            id = null,
            modelType = "",
            isSurvey = "",
            length = 0
        )
        throw NullPointerException()
    }
}
