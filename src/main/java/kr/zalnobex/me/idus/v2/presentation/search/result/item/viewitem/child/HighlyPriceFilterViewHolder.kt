/*
 * Binds a highly-priced filter row by handing the item to the generated binding and wiring the
 * info button to show a tooltip balloon. The balloon is built once per view holder, on the first
 * click, from a tooltip layout with a top arrow and a fade animation.
 */
package kr.zalnobex.me.idus.v2.presentation.search.result.item.viewitem.child

import android.view.View
import androidx.core.content.ContextCompat
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import databinding.HighlyPriceFilterBinding
import filter.HighlyPriceFilterItem
import kr.zalnobex.me.idus.R
import viewholder.BaseBindingViewHolder

class HighlyPriceFilterViewHolder(itemView: View) :
    BaseBindingViewHolder<HighlyPriceFilterItem, HighlyPriceFilterBinding>(itemView) {

    /**
     * Built lazily, so rows never tapped build no balloon, and later taps reuse the same instance
     * shown against the clicked button.
     */
    private val balloon: Balloon by lazy {
        Balloon.Builder(itemView.context).apply {
            j(R.layout.layout_tooltip_highly_price_filter)
            d(15)
            i()
            h_3 = ContextCompat.getColor(V, R.color.transparent)
            b(R.drawable.rectangle_solid_fff6cc_arrow_up)
            e(R.color.color_fff6cc)
            g(4.0f)
            setArrowOrientation(ArrowOrientation.TOP)
            h(true)
            setBalloonAnimation(BalloonAnimation.FADE)
        }.a()
    }

    override fun bind(pos: Int, item: Any?) {
        // A null item goes to the binding as is, while a non-null item of another type throws
        // ClassCastException. If binding is null, the whole step is skipped.
        val item = item as HighlyPriceFilterItem?
        binding?.let {
            it.setItem(item)
            it.infoButton.setOnClickListener {
                balloon.show(it)
            }
            it.l()
        }
    }
}
