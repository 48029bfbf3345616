/*
 * Binds a PaymentMethodItem to a data-binding card row and, only for selectable items, hosts
 * Compose content from ComposeContentLambda2 kind 3 in the row's composeView.
 */
package app.payment.ui

import android.view.View
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.binding2.AbstractCardBinding
import app.callbacks.ComposeContentLambda2
import app.ui.list2.BindingViewHolder

class OrderPaymentViewHolder(itemView: View) :
    BindingViewHolder<PaymentMethodItem, AbstractCardBinding>(itemView) {
    override fun bind(index: Int, item: PaymentMethodItem) {
        binding?.run {
            val paymentItem = item as PaymentMethodItem
            setItem(paymentItem)
            if (paymentItem.selectable) {
                composeView.apply {
                    // Content set here is disposed when the view detaches from its window.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                    setContent { ComposeContentLambda2(3, paymentItem).invoke(currentComposer, 0) }
                }
            }
            // Flushes the binding now so the row reflects the new item before layout.
            executePendingBindings()
        }
    }
}
