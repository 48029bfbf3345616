package feedproduct

import android.view.View
import app.binding2.ThreeImageBinding
import app.home.realtime.BaseViewHolder
import productcard.ProductCardItem

/**
 * The home feed's product card (HomeRecommendAdapter FEED_PRODUCT): binds the ProductCardItem into the generated
 * ThreeImageBinding (impl ProductCardBinding3), which shows the card and posts its clicks.
 */
class FeedProductViewHolder(view: View) : BaseViewHolder(view) {

    override fun bind(position: Int, item: Any?) {
        val card = item as ProductCardItem
        // Without a data binding there is nothing to bind.
        val binding = this.binding as ThreeImageBinding? ?: return
        binding.setItem(card)
        binding.executePendingBindings()
    }
}
