/*
 * Each time the cart list scrolls, this listener refreshes the activity's floating and
 * shipping-date headers. It then clears the selected flag on every related-products row that is
 * currently on screen.
 */
package app.dispatch

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ListItemBinding3
import app.cart.related.RelatedProductsHolder
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity

class CartScrollListener(val activity: CartActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        activity.updateFloatingHeaders()
        activity.updateShippingDateHeader(dy, isLessThanZero = false)
        // Only a LinearLayoutManager reports first and last visible positions, so with any other
        // layout manager the reset is skipped. If no item is visible, both calls return
        // NO_POSITION (-1).
        val lm = recyclerView.layoutManager as? LinearLayoutManager
        lm?.let {
            // Clear the checked state of every visible related-products row
            for (index in it.findFirstVisibleItemPosition()..it.findLastVisibleItemPosition()) {
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(index)
                if (viewHolder is RelatedProductsHolder) {
                    // The binding is cast as nullable, so a holder without a bound item or
                    // selected field is left alone.
                    val binding = viewHolder.binding as ListItemBinding3?
                    binding?.item?.selected?.let { observable ->
                        observable.set(false)
                    }
                }
            }
        }
    }
}
