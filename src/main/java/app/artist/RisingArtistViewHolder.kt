package app.artist

import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.list2.BindingViewHolder

/**
 * The item_artist_bundle_discount row of MiscLayoutItem(7). The layout maps no binding and no caller
 * builds or feeds that row, so binding applies what the row's binding has pending (the
 * FollowArtistEmptyViewHolder pattern).
 */
class RisingArtistViewHolder(view: View) : BindingViewHolder<Any, ViewDataBinding>(view) {
    override fun bind(position: Int, item: Any) {
        binding?.executePendingBindings()
    }
}
