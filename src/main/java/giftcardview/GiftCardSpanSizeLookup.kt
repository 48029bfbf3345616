package giftcardview

import androidx.recyclerview.widget.GridLayoutManager
import kr.zalnobex.me.idus.presentation.giftcard.recommend.enums.RecommendationListType
import kr.zalnobex.me.idus.presentation.giftcard.recommend.view.GiftCardRecommendationActivity

/**
 * Span sizes of the gift card recommendation grid: a product takes one column, the information banner (and any
 * other row) the whole width.
 */
class GiftCardSpanSizeLookup(private val activity: GiftCardRecommendationActivity) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val list = activity.binding.listView
        val spanCount = (list.layoutManager as GridLayoutManager).spanCount
        val viewType = list.adapter?.getItemViewType(position) ?: return spanCount
        return if (viewType == RecommendationListType.PRODUCT.ordinal) 1 else spanCount
    }
}
