/*
 * Marks the list's see-more cell with the SEE_MORE ordinal as its view type and a fixed width of
 * 0.
 */
package it0

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.home.recommend.item.newproduct.ad.item.AdNewProductRecommendListViewType
import view.sized.SizedView

class SeeMoreItem : SizedView, ViewTypedItem<AdNewProductRecommendListViewType> {

    override fun onRelease() {
        // Reaching this point always fails with a NullPointerException.
        throw NullPointerException()
    }

    /**
     * The ordinal RecommendListAdapter maps back to SEE_MORE to create a SeeMoreHolder.
     */
    override val viewType: Int get() = AdNewProductRecommendListViewType.SEE_MORE.ordinal

    override val width: Int get() = 0
}
