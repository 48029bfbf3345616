/*
 * Sets the vertical gaps between rows of the sent-gift detail list by view type. Order list, price
 * and receipt-button rows get no gap. Cancel-product rows get 4 dp below. Every other row gets
 * topSpacing pixels above.
 */
package app.prilaren

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.magazine.dpToPx
import kr.zalnobex.me.idus.presentation.gift.detail.sent.item.PrilaRenListViewType

class SentGiftItemSpacingDecoration(val topSpacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views with no adapter position, such as rows being removed, get no offsets set here.
        if (position == RecyclerView.NO_POSITION) return

        val adapter = parent.adapter
        // A missing adapter gives a null type, which matches no ordinal and so takes the else
        // branch, for example 24 pixels above when topSpacing is 24.
        val viewType = adapter?.getItemViewType(position)

        when {
            viewType == PrilaRenListViewType.ORDER_LIST.ordinal -> {
                outRect.top = 0
                outRect.bottom = 0
            }
            viewType == PrilaRenListViewType.PRICE.ordinal -> {
                outRect.top = 0
                outRect.bottom = 0
            }
            viewType == PrilaRenListViewType.RECEIPT_BUTTON.ordinal -> {
                outRect.top = 0
                outRect.bottom = 0
            }
            viewType == PrilaRenListViewType.CANCEL_PRODUCT.ordinal -> {
                outRect.top = 0
                outRect.bottom = view.context.dpToPx(4)
            }
            else -> {
                outRect.top = topSpacing
                outRect.bottom = 0
            }
        }
    }
}
