package cache

import android.view.View
import androidx.databinding.ViewDataBinding
import app.factory.ProductDetailViewHolder
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter
import kr.zalnobex.me.idus.R

/**
 * The trend keyword section's age-range row (TrendSectionViewHolder builds it as ViewItemCache(1) for
 * TrendSectionModel.ageRangeList): each row is a trend.ranking.AgeRange shown by ProductDetailViewHolder's
 * AgeRange kind (5) over the generated TextColorBinding, whose tap posts HomeItem.AgeRangeItem to the range's
 * viewItem. [kind] is the list kind its caller gives; the ranges have the one layout.
 */
class ViewItemCache(val kind: Int) : SimpleListAdapter<Any>(R.layout.item_trend_age_range) {

    override fun createViewHolder(itemView: View): BindingViewHolder<Any, ViewDataBinding> =
        ProductDetailViewHolder(AGE_RANGE_VIEW_TYPE, itemView)

    companion object {
        /** ProductDetailViewHolder's view type that binds an AgeRange. */
        const val AGE_RANGE_VIEW_TYPE = 5
    }
}
