/*
 * Binds a product row of the followed-artist list by passing the item to a
 * FollowArtistFlowBinding.
 */
package app.favorite3

import android.view.View
import app.binding2.FollowArtistFlowBinding
import androidx.databinding.ViewDataBinding
import app.ui.list2.BindingViewHolder

class ProductItemViewHolder(view: View) : BindingViewHolder<FollowArtistItem, ViewDataBinding>(view) {
    override fun bind(position: Int, item: FollowArtistItem) {
        // Throws ClassCastException for any FollowArtistItem that is not a ProductListItem.
        val product = item as ProductListItem
        binding.let {
            (it as FollowArtistFlowBinding?)?.run {
                setData(product)
                // Applies the data immediately rather than on the next frame.
                this.executePendingBindings()
            }
        }
    }
}
