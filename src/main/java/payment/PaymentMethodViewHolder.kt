package payment

import android.view.View
import app.home.realtime.BaseViewHolder

/**
 * The checkout list's payment method row (PAYMENT, layout_checkout_payment_method, a payment.PaymentItem). Its layout is
 * plain (no binding class maps it), so the row shows its layout as inflated.
 */
class PaymentMethodViewHolder(view: View) : BaseViewHolder(view) {

    /**
     * Binds no data; the cast fails fast on a wrong item type, as the list's other data-less rows do.
     */
    override fun bind(position: Int, item: Any?) {
        item as PaymentItem?
    }
}
