package app.artist

import android.view.View
import androidx.databinding.ViewDataBinding
import app.binding2.FlowTagsBinding3
import app.ui.list2.BindingViewHolder
import bundlediscount.BundleDiscountItem

/**
 * The item_artist_bundle_discount row of MiscLayoutItem(7): a bundle card of the artist product list's bundle section
 * (s10.BundleDiscountViewHolder), bound by its layout's binding (BundleItemBinding) to the bundle.
 */
class RisingArtistViewHolder(view: View) : BindingViewHolder<Any, ViewDataBinding>(view) {
    override fun bind(position: Int, item: Any) {
        (binding as? FlowTagsBinding3)?.setModel(item as BundleDiscountItem)
        binding?.executePendingBindings()
    }
}
