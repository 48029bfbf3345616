package kr.zalnobex.me.idus.v2.presentation.product.detail.view

import android.content.Context
import databinding.DialogPayProtmotionInfoBinding
import dimension.DimensionUtil
import decoration.SpacingItemDecoration

internal class PayPromotionInfoBindingInitializer(
    private val dialog: PayPromotionInfoDialog,
    private val context: Context
) : () -> DialogPayProtmotionInfoBinding {
    override fun invoke(): DialogPayProtmotionInfoBinding {
        // Inflates with the dialog's own inflater so the views take the dialog's context.
        val binding = DialogPayProtmotionInfoBinding.inflate(dialog.layoutInflater)
        binding.closeButton.setOnClickListener { dialog.dismiss() }
        with(binding.recyclerView) {
            adapter = dialog.adapter
            // Adds 2dp of spacing converted to pixels for the current density, with 0 for the
            // second value.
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
