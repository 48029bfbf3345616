/*
 * A layout that inflates its own data-bound view into itself, attaches a list adapter to it and
 * starts hidden. setViewModel binds the state and shows the component only when the list is
 * non-empty. It then clears the adapter, refills it from the state's list and redraws every row.
 * Finally it runs the pending binding at once.
 */
package kr.jalveren.clazz.online.client.presentation.subscription.component.payments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import databinding.LayoutSubscriptionPaymentsComponentBinding as SubscriptionPaymentsComponentBinding
import kr.zalnobex.me.idus.R
import payments.PaymentsAdapter
import payments.PaymentsState
import androidx.core.view.isVisible

class PaymentsComponent(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {
    private val adapter = PaymentsAdapter()
    private val binding: SubscriptionPaymentsComponentBinding =
        DataBindingUtil.inflate<SubscriptionPaymentsComponentBinding>(
            LayoutInflater.from(context),
            R.layout.layout_subscription_payments_component,
            this,
            true,
        ).apply {
            rvPayments.adapter = adapter
        }

    init {
        // Visibility changes only in setViewModel, and only for a non-null state with a non-null
        // list.
        isVisible = false
    }

    fun setViewModel(item: PaymentsState?) {
        binding.vm = item
        // A null state, or a null list, keeps the previous visibility and rows but still binds vm.
        // For example, passing null shows whatever list was there before.
        if (item != null && item.item != null) {
            isVisible = item.item.isNotEmpty()
            adapter.clear()
            item.item.also {
                adapter.addItems(it)
            }
            adapter.notifyDataSetChanged()
        }
        binding.executePendingBindings()
    }
}
