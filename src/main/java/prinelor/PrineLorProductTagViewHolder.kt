package prinelor

import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.list2.BindingViewHolder

/**
 * Tagged product row of an artist feed story (DiscoveryAdapterFactory kind 9, layout
 * layout_artist_story_detail_product_tag_item), fed the story's TagProductItemWrapper rows. That
 * layout maps no binding and the row's TagProductInfo holds only ids, so binding only brings an
 * attached binding up to date (the FollowArtistEmptyViewHolder pattern).
 */
class PrineLorProductTagViewHolder(view: View) : BindingViewHolder<Any, ViewDataBinding>(view) {
    override fun bind(position: Int, item: Any) {
        binding?.executePendingBindings()
    }
}
