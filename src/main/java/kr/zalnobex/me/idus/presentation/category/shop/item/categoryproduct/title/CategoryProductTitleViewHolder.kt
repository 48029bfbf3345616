/*
 * Binds a product title row and attaches a debounced click listener to its information icon. The
 * listener receives the holder itself together with the item and binding. The tooltip layout and
 * the Balloon built from it are lazy, so nothing is inflated or built until one of them is first
 * read.
 */
package kr.zalnobex.me.idus.presentation.category.shop.item.categoryproduct.title

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import databinding.ItemCategoryProductTitleBinding
import app.binding2.TooltipLayoutBinding
import app.home.realtime.BaseViewHolder
import producttitle.CategoryProductTitleClickListener
import producttitle.CategoryProductTitleItem
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.util.setOnDebounceClickListener

class CategoryProductTitleViewHolder(itemView: View) :
    BaseViewHolder<CategoryProductTitleItem, ItemCategoryProductTitleBinding>(itemView) {

    /**
     * It is inflated without a parent and is not attached, so its root can serve as the balloon's
     * content.
     */
    val tooltipLayout: TooltipLayoutBinding by lazy {
        DataBindingUtil.inflate(
            LayoutInflater.from(itemView.context),
            R.layout.tooltip_layout,
            null,
            false
        )
    }

    /**
     * The balloon is built on first access from the holder's context, with tooltipLayout's root as
     * its content, the arrow on top aligned to the anchor, and a fade animation.
     */
    val tooltip: Balloon by lazy {
        Balloon.Builder(itemView.context).run {
            H = tooltipLayout.root
            j(0)
            g(R.color.black1)
            b(R.drawable.ic_tooltip_arrow)
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            m(16)
            l(16)
            d = 1f
            setArrowOrientation(ArrowOrientation.TOP)
            K = false
            Z = false
            setBalloonAnimation(BalloonAnimation.FADE)
            build()
        }
    }

    override fun bind(position: Int, data: Any?) {
        val item = data as CategoryProductTitleItem
        // When the binding is not available the row stays unbound and gets no click listener.
        val binding = binding ?: return
        binding.item = item

        binding.ivInformation.setOnDebounceClickListener(CategoryProductTitleClickListener(this, item, binding))
    }
}
