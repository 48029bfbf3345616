/*
 * Creates view holders for a sorted list of alternative cart products, picking each row's layout
 * from its PritaNixItemViewType.
 */
package alternative

import app.ui.list2.ViewTypedItem
import pritanix.ProductViewHolder
import pritanix.SeeMoreViewHolder
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.cart.main.item.artist.alternative.PritaNixItemViewType

class PritaNixAdapter : SortedListAdapter<PritaNixItemViewType, ViewTypedItem<PritaNixItemViewType>>() {

    /**
     * Product rows get ProductViewHolder with the product layout, and the see-more row gets
     * SeeMoreViewHolder with its own layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType must be an ordinal of PritaNixItemViewType; any other value throws an
        // index exception.
        val bundle = PritaNixItemViewType.values()[viewType]
        // The when has no else branch, so a new PritaNixItemViewType value will not compile until
        // it is given a holder here.
        return when (bundle) {
            PritaNixItemViewType.PRODUCT -> ProductViewHolder(
                parent.inflateView(R.layout.layout_cart_alternative_product_item)
            )
            PritaNixItemViewType.SEE_MORE -> SeeMoreViewHolder(
                parent.inflateView(R.layout.layout_cart_alternative_product_see_more_item)
            )
        }
    }
}
