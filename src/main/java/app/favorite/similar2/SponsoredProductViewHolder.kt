package app.favorite.similar2

import pritanix.BaseViewHolder
import android.view.View
import app.binding2.IconTextBinding6
import app.observer.DeferredSupplier
import app.model.setThrottledClickListener
import com.skydoves.balloon.Balloon

/**
 * View holder for the similar-product header. The tooltip and sponsored bindings are created on
 * first access, so rows never tapped skip inflation.
 */
class SponsoredProductViewHolder(view: View) : BaseViewHolder(view) {

    val tooltipBinding by lazy(TooltipViewFactory(type = 0, view = view)) // layout_tooltip_text_with_close 인플레이트 뷰

    val sponsoredBinding by lazy(DeferredSupplier(view, 4, this))

    override fun bind(position: Int, item: Any?) {
        val item = item as SimilarProductHeaderItem
        (binding as IconTextBinding6?)?.apply {
            setItem(item)

            // Throttled so rapid taps do not stack several popups anchored to tvSponsored.
            // tvSponsored is the binding's nameText (ImageTextBinding18 maps R.id.tv_sponsored to it); the lazy holds the Balloon.
            nameText.setThrottledClickListener {
                (sponsoredBinding as Balloon).showAlignBottom(nameText)
            }
            executePendingBindings()
        }
    }
}
