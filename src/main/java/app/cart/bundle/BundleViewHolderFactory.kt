/*
 * Creates the view holders for the bundle product list. The adapter passes in an integer view
 * type, and that type decides which holder and layout are used.
 */
package app.cart.bundle

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import bundle.BundleProductViewHolder
import bundle.BundleSeeMoreViewHolder
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.cart.main.item.artist.bundle.BundleProductItemViewType

internal class BundleViewHolderFactory : SortedListAdapter<BundleProductItemViewType, ViewTypedItem<BundleProductItemViewType>>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The integer is read as an ordinal of BundleProductItemViewType, so a value outside the
        // enum's range throws. Because this when is an expression, a new enum constant will not
        // compile until it gets a branch here.
        return when (BundleProductItemViewType.values()[viewType]) {
            BundleProductItemViewType.PRODUCT -> BundleProductViewHolder(
                parent.inflateView(R.layout.layout_cart_bundle_product_item)
            )
            BundleProductItemViewType.SEE_MORE -> BundleSeeMoreViewHolder(
                parent.inflateView(R.layout.layout_cart_bundle_products_see_more_item)
            )
        }
    }
}
