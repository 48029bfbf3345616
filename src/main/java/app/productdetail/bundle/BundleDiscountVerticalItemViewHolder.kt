/*
 * Binds a BundleDiscountItemViewModel to a RatingBinding's viewData and reports that model's index
 * as the impression position.
 */
package app.productdetail.bundle

import android.view.View
import app.binding2.RatingBinding
import app.category.shortcut.BaseViewHolder
import app.impression.ImpressionIndexFinder
import org.json.JSONObject

class BundleDiscountVerticalItemViewHolder(view: View) : BaseViewHolder(view), ImpressionIndexFinder {

    override fun findVisiblePosition(objets: ArrayList<JSONObject>): Int {
        // objets is not read. The result is 0 when no binding or model is set.
        return (binding as RatingBinding?)?.viewData?.index ?: 0
    }

    override fun bind(position: Int, item: Any) {
        val viewModel = item as BundleDiscountItemViewModel
        val binding = binding as RatingBinding?
        if (binding != null && binding.viewData != viewModel) {
            binding.viewData = viewModel
            binding.executePendingBindings()
        }
    }

}
