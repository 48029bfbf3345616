/*
 * Wraps the gift checkout discount layout in a vertical white view and connects its points field
 * to a GiftPointsState. Text typed in the field goes to the bound state's onChangedPointsInput,
 * and setViewModel swaps that state, so until a state is set, typed points reach nothing.
 */
package kr.zalnobex.me.idus.presentation.gift.checkout.item.discount

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingUtil
import app.util3.KeyboardFocusListener
import databinding.LayoutComponentGiftCheckoutIdusDiscountBinding
import app.gift2.GiftPointsState
import androidx.core.widget.doOnTextChanged
import kr.zalnobex.me.idus.R

class IdusDiscountComponent(
    context: Context,
    attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs, 0) {

    val binding: LayoutComponentGiftCheckoutIdusDiscountBinding = DataBindingUtil
        .inflate<LayoutComponentGiftCheckoutIdusDiscountBinding>(
            LayoutInflater.from(context),
            R.layout.layout_component_gift_checkout_idus_discount,
            this,
            true
        ).apply {
            // Inside apply, setBackgroundResource and orientation resolve to this component, not
            // to the binding.
            setBackgroundResource(R.color.white)
            orientation = VERTICAL
            tvUsePoint.doOnTextChanged { text, _, _, _ ->
                this@IdusDiscountComponent.binding.item?.onChangedPointsInput(text.toString())
            }
            tvUsePoint.onFocusChangeListener = KeyboardFocusListener()
        }

    fun setViewModel(viewModel: GiftPointsState?) {
        // executePendingBindings evaluates the layout's expressions now instead of on the next
        // frame; passing null unbinds the state.
        binding.item = viewModel
        binding.executePendingBindings()
    }

}
