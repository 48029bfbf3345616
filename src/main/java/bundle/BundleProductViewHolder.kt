/*
 * Binds a BundleProductItem into a card layout through data binding.
 */
package bundle

import android.view.View
import pritanix.BaseViewHolder
import app.binding2.CardItemBinding

class BundleProductViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, data: Any) {
        // Throws ClassCastException if the adapter passes any other item type.
        val bundleProductItem = data as BundleProductItem
        val cardItemBinding = binding as CardItemBinding?
        cardItemBinding?.apply {
            setItem(bundleProductItem)
            // Applies the item right away rather than on the next frame, so a recycled view shows
            // no stale data.
            executePendingBindings()
        }
    }
}
