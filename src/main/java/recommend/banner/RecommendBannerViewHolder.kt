/*
 * Binds a RecommendBannerItem to a ValueBinding layout and flushes pending bindings at once. When
 * the holder has no binding, bind does nothing.
 */
package recommend.banner

import android.view.View
import app.binding2.ValueBinding
import app.home.realtime.BaseViewHolder

class RecommendBannerViewHolder(itemView: View) : BaseViewHolder(itemView) {

    override fun bind(position: Int, item: Any?) {
        item as RecommendBannerItem?
        val binding = binding as ValueBinding?

        if (binding != null) {
            binding.value = item
            binding.executePendingBindings()
        }
    }
}
