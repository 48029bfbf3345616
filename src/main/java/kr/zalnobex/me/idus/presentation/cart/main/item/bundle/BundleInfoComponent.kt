/*
 * Shows a card from a bound layout, with its corners rounded at a 12 dp radius. setViewModel
 * stores the item state in the binding and toggles the appliedBg view from isDiscounted. For
 * expanded items it starts from the opposite visibility and sets the final one in a message posted
 * to the card.
 */
package kr.zalnobex.me.idus.presentation.cart.main.item.bundle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding2.CardProductBundleBinding
import app.ui.magazine.DimensionUtils
import app.util3.isTrue
import app.util3.setVisible
import product.card.ProductItemState
import product.card.RoundRectOutlineProvider

public class BundleInfoComponent : FrameLayout {

    public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, DEFAULT_VALUE)

    public val binding: CardProductBundleBinding =
        CardProductBundleBinding.inflate(LayoutInflater.from(context), this, true).apply {
            val radius = DimensionUtils.dpToPx(context, 12)
            card.outlineProvider = RoundRectOutlineProvider(radius)
        }

    public fun setViewModel(viewModel: ProductItemState?) {
        binding.run {
            // When the same or an equal state arrives, the visibility is left unchanged, but
            // pending bindings are still run.
            if (this.viewModel != viewModel) {
                this.viewModel = viewModel
                // A null state clears the binding's model and leaves appliedBg as it was.
                if (viewModel != null) {
                    val shouldApply = viewModel.isDiscounted

                    if (viewModel.isExpanded.isTrue()) {
                        // Example: for a discounted expanded item, appliedBg is hidden now and
                        // shown after the posted message runs.
                        appliedBg.setVisible(shouldApply.not())
                        card.post { appliedBg.setVisible(viewModel.isDiscounted) }
                    } else {
                        appliedBg.setVisible(shouldApply)
                    }
                }
            }
            executePendingBindings()
        }
    }

    private companion object {

        const val DEFAULT_VALUE = 0
    }

}
