/*
 * Puts an AdSessionRecommendProductItem into a StateBinding and applies it at once with
 * executePendingBindings; when the holder has no binding, bind does nothing.
 */
package home.recommend.adsession

import android.view.View
import pritanix.BaseViewHolder
import app.binding2.StateBinding

class AdSessionRecommendProductViewHolder(
    view: View
) : BaseViewHolder(view) {

    override fun bind(position: Int, data: Any) {
        val item = data as AdSessionRecommendProductItem

        val binding = binding as StateBinding?

        binding?.apply {
            this.model = item
            executePendingBindings()
        }
    }
}
