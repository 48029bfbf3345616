/*
 * Custom layout for the payment method selector that inflates its generated binding and lists the
 * view model's items through one adapter created at construction. setViewModel rebinds the view
 * model and reloads the adapter's items on every call, with no equality check, attaching the
 * adapter to the recycler view only if none is set yet.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.checkout.item.payment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import kr.zalnobex.me.idus.R
import q20.PaymentMethodAdapter
import q20.PaymentMethodSelectorViewModel
import so.PaymentMethodSelectorBinding

class PaymentMethodSelectorComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyle: Int = 0
) : LinearLayoutCompat(context, attrs, defStyle) {

    val binding: PaymentMethodSelectorBinding
    private val adapter: PaymentMethodAdapter

    init {
        binding = PaymentMethodSelectorBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        setBackgroundResource(R.color.white)
        orientation = VERTICAL

        adapter = PaymentMethodAdapter()
    }

    fun setViewModel(viewModel: PaymentMethodSelectorViewModel?) {
        with(binding) {
            this.viewModel = viewModel
            recyclerView.apply {
                // adapter here is the recycler view's own property, not the component's field, so
                // the component's adapter is attached only while the view has none.
                adapter ?: run {
                    setAdapter(this@PaymentMethodSelectorComponent.adapter)
                }
            }
            this@PaymentMethodSelectorComponent.adapter.apply {
                clearItems()
                // A null view model leaves the list empty.
                setItems(viewModel?.items.orEmpty())
            }
            executePendingBindings()
        }
    }
}
