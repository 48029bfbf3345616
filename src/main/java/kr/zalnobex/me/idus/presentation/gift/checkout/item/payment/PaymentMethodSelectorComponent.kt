/*
 * Shows the alternative payment methods of a PaymentMethodItem as a list inside a vertical white
 * layout. A single adapter instance lives as long as the component and is refilled on every
 * setViewModel call.
 */
package kr.zalnobex.me.idus.presentation.gift.checkout.item.payment

import product.detail.adapter.MiscLayoutItem
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingUtil
import databinding.LayoutComponentGiftCheckoutPaymentMethodSelectorBinding
import kr.zalnobex.me.idus.R
import app.payment.ui.PaymentMethodItem

/**
 * 선물하기 결제 수단 다른 결제 수단으로 결제하기 컴포넌트
 */
class PaymentMethodSelectorComponent(
    context: Context,
    attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs, 0) {

    val binding = DataBindingUtil.inflate<LayoutComponentGiftCheckoutPaymentMethodSelectorBinding>(
        LayoutInflater.from(context),
        R.layout.layout_component_gift_checkout_payment_method_selector,
        this,
        true
    ).apply {
        setBackgroundResource(R.color.white)
        orientation = VERTICAL
    }
    private val adapter = MiscLayoutItem(1)

    fun setViewModel(viewModel: PaymentMethodItem?) {
        // 리스트 처리
        with(binding.recyclerView) {
            // Inside with, this.adapter is the RecyclerView's adapter and the qualified name is
            // the component's field; the field is attached only on the first call, and later calls
            // reuse it.
            if (this.adapter == null) {
                this.adapter = this@PaymentMethodSelectorComponent.adapter
            }
            this@PaymentMethodSelectorComponent.adapter.apply {
                clearItems()
                // A null view model or a null otherPayments empties the list instead of leaving
                // the previous entries.
                addItems(viewModel?.otherPayments ?: emptyList())
            }
        }

        binding.executePendingBindings()
    }
}
