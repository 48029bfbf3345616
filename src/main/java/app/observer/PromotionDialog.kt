package app.observer

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.updateLayoutParams
import app.binding2.ButtonRecyclerBinding
import app.labelvalue.LabelValue
import app.promotion.PayPromotionsAdapter
import app.ui.magazine.DimensionUtils
import kr.zalnobex.me.idus.R

/**
 * Dialog showing a list of pay promotions in a transparent-themed window; the list is handed to
 * the adapter once, when the dialog is built.
 */
class PromotionDialog(context: Context, payPromotions: List<LabelValue>) :
    Dialog(context, R.style.DialogTheme_Transparent) {

    private val binding by lazy {
        ButtonRecyclerBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * The adapter is reset before the promotions are set, so it holds only this dialog's list.
     */
    val promotionAdapter = PayPromotionsAdapter(1).also {
        it.reset()
        it.setItems(payPromotions)
    }

    init {
        setContentView(binding.root)
        // Gives the content 48dp of margin above and below, so it never touches the screen edges;
        // both margins hold the same pixel value.
        binding.root.updateLayoutParams<MarginLayoutParams> {
            bottomMargin = DimensionUtils.dpToPx(context, 48)
            topMargin = bottomMargin
        }
    }
}
