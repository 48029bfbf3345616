/*
 * Binds a BundleSeeMoreItem into its layout's model variable through data binding.
 */
package bundle

import pritanix.BaseViewHolder
import android.view.View
import app.binding2.ReviewModelBinding

class BundleSeeMoreViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, data: Any) {
        // Throws ClassCastException for any item other than BundleSeeMoreItem.
        val bundleSeeMoreItem = data as BundleSeeMoreItem
        val reviewModelBinding = binding as ReviewModelBinding?
        reviewModelBinding?.apply {
            model = bundleSeeMoreItem
            // Forces binding now, so the recycled view shows this item at once.
            executePendingBindings()
        }
    }
}
