package payment

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import app.home.realtime.BaseViewHolder
import kr.zalnobex.me.idus.R
import order.OrderItem
import paymentevent.PaymentAnalytics

/**
 * The checkout list's payment method row (PAYMENT, layout_checkout_payment_method, a payment.PaymentItem: the view
 * model's OrderItem). Its layout is plain (no binding class maps it): the row lists one choice per payment method
 * the order offers, the selected one checked; choosing another tells the view model (PaymentMethodChanged).
 */
class PaymentMethodViewHolder(view: View) : BaseViewHolder(view) {

    override fun bind(position: Int, item: Any?) {
        item as PaymentItem?
        val order = item as? OrderItem ?: return
        val group: RadioGroup = itemView.findViewById(R.id.rg_checkout_payment_methods) ?: return
        group.setOnCheckedChangeListener(null)
        group.removeAllViews()
        order.states.forEachIndexed { index, state ->
            group.addView(RadioButton(itemView.context).apply {
                id = View.generateViewId()
                text = state.title
                isChecked = state.selected.get()
            })
        }
        group.setOnCheckedChangeListener { radioGroup, checkedId ->
            val state = order.states.getOrNull(radioGroup.indexOfChild(radioGroup.findViewById(checkedId))) ?: return@setOnCheckedChangeListener
            if (!state.selected.get()) order.listener.onEntityUpdated(PaymentAnalytics.PaymentMethodChanged(state.paymentInfo))
        }
    }
}
