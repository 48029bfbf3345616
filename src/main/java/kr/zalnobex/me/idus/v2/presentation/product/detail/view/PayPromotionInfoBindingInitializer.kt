/*
 * Builds the pay promotion info dialog's view binding. It wires the close button to dismiss the
 * dialog and sets up the recycler view with the dialog's promotion adapter and spacing between
 * items. Each invoke inflates and returns a new binding from the dialog's layout inflater.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.view

import android.content.Context
import bindings.PayPromotionInfoDialogBinding as DialogPayProtmotionInfoBinding
import app.ui.magazine.DimensionUtils as DimensionUtil
import kr.zalnobex.me.idus.presentation.product.detail.view.PayPromotionInfoDialog
import decoration.SpacingItemDecoration

internal class PayPromotionInfoBindingInitializer(
    private val dialog: PayPromotionInfoDialog,
    private val context: Context
) : () -> DialogPayProtmotionInfoBinding {
    override fun invoke(): DialogPayProtmotionInfoBinding {
        val binding = DialogPayProtmotionInfoBinding.inflate(dialog.layoutInflater)
        binding.closeButton.setOnClickListener { dialog.dismiss() }
        with(binding.recyclerView) {
            adapter = dialog.promotionAdapter
            // The first spacing value is 2dp converted to pixels with the constructor's context;
            // the second is passed as 0.
            addItemDecoration(
                SpacingItemDecoration(
                    DimensionUtil.dpToPx(
                        this@PayPromotionInfoBindingInitializer.context,
                        2
                    ), 0
                )
            )
        }
        return binding
    }
}
