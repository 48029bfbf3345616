package app.favorite3

import android.view.View
import app.binding2.FollowArtistFlowBinding
import app.home.realtime.BaseViewHolder

class ProductItemViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, item: Any) {
        // Any item other than a ProductListItem makes this cast throw.
        val product = item as ProductListItem
        binding.let {
            (it as FollowArtistFlowBinding?)?.run {
                setData(product)
                // Binds immediately so the row shows correct data before the next frame.
                this.executePendingBindings()
            }
        }
    }
}
