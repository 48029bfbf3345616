/*
 * Puts an AdSessionRecommendSeeMoreItem into an ItemPriceBinding as its priceModel and applies it
 * immediately; a holder without a binding is left untouched, and data of any other type fails the
 * cast.
 */
package home.recommend.adsession

import android.view.View
import pritanix.BaseViewHolder
import app.binding2.ItemPriceBinding

class AdSessionRecommendSeeMoreViewHolder(
    view: View
) : BaseViewHolder(view) {

    override fun bind(position: Int, data: Any) {
        val item = data as AdSessionRecommendSeeMoreItem

        val binding = binding as ItemPriceBinding?

        binding?.apply {
            this.priceModel = item
            executePendingBindings()
        }
    }
}
