/*
 * Shows a dialog that lists pay promotion label/value rows and has a close button. The init block
 * loads the promotions into the adapter, then sets the lazily built binding as the content and
 * gives its root 48 dp top and bottom margins.
 */
package kr.zalnobex.me.idus.presentation.product.detail.view

import adapters.PayPromotionAdapter
import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import bindings.PayPromotionInfoDialogBinding
import app.ui.spacing.SpacingItemDecoration
import app.ui.magazine.dpToPx
import kr.zalnobex.me.idus.R
import app.labelvalue.LabelValue

class PayPromotionInfoDialog(
    context: Context,
    payPromotions: List<LabelValue>
) : Dialog(context, R.style.TransparentDialogTheme) {

    private val adapter = PayPromotionAdapter(R.layout.item_pay_promotion_row)

    /** The promotion rows' adapter, for the binding initializer that sets up this dialog's list. */
    val promotionAdapter: PayPromotionAdapter
        get() = adapter
    /**
     * Built on its first use in init's setContentView. It also wires the close button and connects
     * the spaced list to the adapter.
     */
    private val binding by lazy {
        PayPromotionInfoDialogBinding.inflate(layoutInflater).apply {
            closeButton.setOnClickListener { dismiss() }
            recyclerView.apply {
                adapter = this@PayPromotionInfoDialog.adapter
                // Adds 2 dp between the rows of the vertical list.
                addItemDecoration(SpacingItemDecoration(verticalSpace = dpToPx(context, 2)))
            }
        }
    }

    init {
        adapter.clear()
        adapter.submitList(payPromotions)
        setContentView(binding.root)
        // This must run after setContentView, because the inflated root only gets margin-capable
        // layout params once it is added to the window's content frame. Before that, the cast
        // would fail.
        binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            val margin = dpToPx(context, 48)
            topMargin = margin
            bottomMargin = margin
        }
    }
}
