/*
 * Binds a HighlyPriceFilterItem to its data-binding layout and wires the tooltip button to a
 * Balloon tooltip. The balloon is created once per holder, only when first needed. Each rebind
 * replaces the click listener and reuses the same balloon.
 */
package kr.zalnobex.me.idus.presentation.search.result.item.viewitem.child

import android.view.View
import bindingholder.BindingViewHolder
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import compat.ResourceCompat.ColorResolver
import kr.zalnobex.me.idus.R
import me.HighlyPriceFilterBinding
import searchitem.HighlyPriceFilterItem

class HighlyPriceFilterViewHolder(view: View) : BindingViewHolder<HighlyPriceFilterItem, HighlyPriceFilterBinding>(view) {

    /**
     * Built on first access only, so a holder whose button is never tapped never creates a
     * balloon; later binds of this holder reuse the same instance.
     */
    private val balloon: Balloon by lazy {
        val context = view.context
        Balloon.Builder(context).apply {
            k(R.layout.balloon_price_filter_tooltip)
            e(15)
            j(0)
            n = ColorResolver.getColor(context, R.color.black_55a)
            b(R.drawable.bg_radius_tooltip_black)
            g(R.color.white)
            i(4f)
            c(ArrowOrientation.TOP)
            K = true
            h(BalloonAnimation.FADE)
        }.a()
    }

    override fun bind(viewType: Int, data: HighlyPriceFilterItem) {
        this.binding?.let { binding ->
            binding.setItem(data)
            binding.tooltipButton.setOnClickListener {
                if (!balloon.X()) {
                    // Posting runs the work on a later pass of the button's message queue instead
                    // of inside the click callback.
                    binding.tooltipButton.post {
                        binding.k()
                        balloon.V(binding.tooltipButton)
                    }
                }
            }
            binding.k()
        }
    }
}
