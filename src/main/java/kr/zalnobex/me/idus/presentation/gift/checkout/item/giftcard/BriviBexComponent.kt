/*
 * Hosts the message card editor inside a white, bottom-padded data-bound layout and renders
 * BriviBexEditorCompose with whatever BriviBexEditorViewModel setViewModel receives.
 */
package kr.zalnobex.me.idus.presentation.gift.checkout.item.giftcard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import databinding.LayoutComponentGiftCheckoutMessageCardBinding
import kr.zalnobex.me.idus.R
import gift.card.BriviBexEditorViewModel
import kr.zalnobex.me.idus.presentation.gift.common.compose.messagecard.BriviBexEditorCompose
import app.ui.magazine.DimensionUtils

class BriviBexComponent(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    val binding = DataBindingUtil.inflate<LayoutComponentGiftCheckoutMessageCardBinding>(
        LayoutInflater.from(context),
        R.layout.layout_component_gift_checkout_message_card,
        this,
        true
    ).apply {
        // These calls resolve to the component itself; the bottom padding is 16dp converted to
        // pixels for the current density.
        setBackgroundResource(R.color.white)
        setPadding(0, 0, 0, DimensionUtils.dpToPx(context, 16))
    }

    fun setViewModel(viewModel: BriviBexEditorViewModel?) {
        // A null view model skips setContent, so any editor shown before stays on screen, while
        // each non-null call replaces the composition's content.
        viewModel?.run {
            binding.composeView.setContent {
                BriviBexEditorCompose(viewModel = this)
            }
        }
        binding.executePendingBindings()
    }
}
