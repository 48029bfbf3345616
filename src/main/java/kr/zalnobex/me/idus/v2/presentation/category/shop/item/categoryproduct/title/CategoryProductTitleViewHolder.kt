/*
 * Binds a category product title row: the item is stored on the generated binding, and the
 * information icon gets a debounced click listener built from this holder, the item and the
 * binding. The tooltip balloon and its layout are built lazily, so neither exists until the
 * tooltip is first read.
 */
package kr.zalnobex.me.idus.v2.presentation.category.shop.item.categoryproduct.title

import android.view.LayoutInflater
import android.view.View
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import dw.CategoryProductItem2
import dw.InformationClickListener
import kr.jalveren.iduscommon.v2.util.setOnDebounceClickListener
import kr.zalnobex.me.idus.R
import so.CategoryProductTitleBinding
import so.LayoutTooltipMireTecBinding
import wv.BindingViewHolder

class CategoryProductTitleViewHolder(view: View) :
    BindingViewHolder<CategoryProductItem2, CategoryProductTitleBinding>(view) {

    /**
     * The layout is inflated only when the balloon is first built, and the balloon uses this one
     * inflated root.
     */
    private val tooltipLayout = lazy {
        LayoutTooltipMireTecBinding.inflate(LayoutInflater.from(view.context))
    }
    /**
     * Callers read tooltip.value, and each holder builds at most one balloon.
     */
    val tooltip = lazy {
        Balloon.Builder(view.context).apply {
            setLayout(tooltipLayout.value.root)
            i()
            setBackgroundColorResource(R.color.color_fff6cc)
            setArrowDrawableResource(R.drawable.rectangle_solid_fff6cc_arrow_up)
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            l(16)
            k()
            setWidthRatio(1.0f)
            setArrowOrientation(ArrowOrientation.TOP)
            h(false)
            setBalloonAnimation(BalloonAnimation.FADE)
        }.build()
    }

    /**
     * The cast is unchecked, so data of any other type throws ClassCastException; both blocks are
     * skipped when binding is null.
     */
    override fun bind(position: Int, data: Any) {
        (data as CategoryProductItem2).let {
            binding?.run {
                setItem(it)
            }

            binding?.run {
                // The listener is replaced on each bind, so it refers to the item that is
                // currently bound.
                ivInformation.setOnDebounceClickListener(
                    InformationClickListener(
                        viewHolder = this@CategoryProductTitleViewHolder,
                        data = it,
                        binding = this
                    )
                )
            }
        }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
