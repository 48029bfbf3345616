/*
 * Binds a BundleDiscountItemViewModel to a RatingSummaryBinding and reports the bound model's
 * index as the impression position.
 */
package app.productdetail.bundle

import android.view.View
import app.binding2.RatingSummaryBinding
import app.category.shortcut.BaseViewHolder
import app.impression.ImpressionIndexFinder
import org.json.JSONObject

class BundleDiscountHorizontalItemViewHolder(view: View) : BaseViewHolder(view), ImpressionIndexFinder {

    override fun findVisiblePosition(objets: ArrayList<JSONObject>): Int {
        // objets is not read. The result is 0 when no binding or model is set.
        return (binding as RatingSummaryBinding?)?.viewModel?.index ?: 0
    }

    override fun bind(position: Int, item: Any) {
        val viewModel = item as BundleDiscountItemViewModel
        val binding = binding as RatingSummaryBinding?
        if (binding != null && binding.viewModel != viewModel) {
            binding.viewModel = viewModel
            binding.executePendingBindings()
        }
    }

}
