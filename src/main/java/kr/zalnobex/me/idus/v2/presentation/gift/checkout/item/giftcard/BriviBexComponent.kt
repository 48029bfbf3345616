/*
 * Custom layout that inflates the gift checkout message card layout and lists a view model's items
 * in a recycler view through one adapter created at construction. setViewModel rebinds only when a
 * different view model is passed, attaching the adapter on first use and replacing its items;
 * pending bindings are flushed on every call, even when nothing changed.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.checkout.item.giftcard

import a0.ActivityUtils
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import kr.zalnobex.me.idus.R
import m20.BriviBexAdapter
import m20.BriviBexViewModel
import so.BriviBexBinding

class BriviBexComponent(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    val binding: BriviBexBinding
    private val adapter: BriviBexAdapter

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_component_gift_checkout_message_card,
            this,
            true
        )
        setBackgroundResource(R.color.white)
        // Adds 16dp of bottom padding, converted to pixels for the device density.
        setPadding(0, 0, 0, ActivityUtils.dp2Px(context, 16))

        adapter = BriviBexAdapter()
    }

    fun setViewModel(viewModel: BriviBexViewModel?) {
        if (binding.viewModel != viewModel) {
            binding.viewModel = viewModel
            binding.recyclerView.apply {
                adapter ?: run {
                    setAdapter(this@BriviBexComponent.adapter)
                }
            }
            adapter.apply {
                clearItems()
                setItems(viewModel?.items.orEmpty())
            }
        }
        binding.executePendingBindings()
    }
}
