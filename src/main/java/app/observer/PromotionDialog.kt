/*
 * Dialog with a transparent theme listing payment promotions: the adapter is filled from the
 * label-value list, the inflated binding attaches it to the recycler view, and init sets that view
 * as content with 48 dp top and bottom margins.
 */
package app.observer

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.updateLayoutParams
import bindings.PayPromotionInfoDialogBinding
import app.labelvalue.LabelValue
import adapters.PayPromotionAdapter
import app.ui.magazine.DimensionUtils
import kr.zalnobex.me.idus.R

class PromotionDialog(context: Context, payPromotions: List<LabelValue>) :
    Dialog(context, R.style.DialogTheme_Transparent) {

    /**
     * Lazy, so inflation waits until init, by which time promotionAdapter below is set; an eager
     * initialiser here would read it as null.
     */
    private val binding by lazy {
        PayPromotionInfoDialogBinding.inflate(LayoutInflater.from(context)).apply {
            recyclerView.adapter = promotionAdapter
        }
    }

    val promotionAdapter = PayPromotionAdapter(R.layout.item_pay_promotion_row).also {
        it.clear()
        it.submitList(payPromotions)
    }

    init {
        setContentView(binding.root)
        binding.root.updateLayoutParams<MarginLayoutParams> {
            bottomMargin = DimensionUtils.dpToPx(context, 48)
            topMargin = bottomMargin
        }
    }
}
