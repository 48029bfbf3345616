/*
 * Binds a comment row by storing the item's review in the binding's coupon variable and executing
 * pending bindings immediately.
 */
package reviewcomment

import android.view.View
import app.binding2.CouponItemBinding2
import dornebex.ActionViewHolderBase

class CommentViewHolder(
    view: View
) : ActionViewHolderBase(view) {
    override fun bind(position: Int, item: Any) {
        val item = item as CommentViewItem
        val binding = binding as CouponItemBinding2?
        if (binding != null) {
            // The review is reassigned only when it differs; a null binding skips it.
            if (binding.coupon != item.review) {
                binding.coupon = item.review
            }
            binding.executePendingBindings()
        }
    }
}
