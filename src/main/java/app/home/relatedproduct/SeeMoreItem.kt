/*
 * List item for the see-more cell, reporting a width of 0 and the SEE_MORE ordinal as its view
 * type, which the factory maps to the see-more holder.
 */
package app.home.relatedproduct

import app.ui.list2.ViewTypedItem
import app.home.action.HomeAction.ModelSurveyAction
import view.sized.SizedView
import kr.zalnobex.me.idus.presentation.home.recommend.item.relatedproduct.item.RelatedProductListViewType

class SeeMoreItem : ViewTypedItem<RelatedProductListViewType>, SizedView {
    override val width: Int
        get() = 0

    override val viewType: Int
        get() = RelatedProductListViewType.SEE_MORE.ordinal

    override fun onRelease() {
        ModelSurveyAction(0, "", "", "", "", true)
        throw NullPointerException()
    }
}
