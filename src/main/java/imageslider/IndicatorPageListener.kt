/*
 * Keeps the item's selected index and its indicator dots in step with the pager. Each page
 * selection stores the raw position and recolours every dot view, so that at most one is solid.
 */
package imageslider

import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager
import app.binding2.BannerPagerBinding
import kr.zalnobex.me.idus.R

class IndicatorPageListener(
    val item: ImageSliderItem,
    val holder: ImageSliderViewHolder
) : ViewPager.OnPageChangeListener {

    override fun onPageSelected(position: Int) {
        // The stored value is not wrapped. For the dots, the position is taken modulo the image
        // count, so position 7 with 3 images lights dot 1.
        item.selectedIndex.set(position)
        (holder.binding as BannerPagerBinding?)?.indicatorLayout?.apply layout@ {
            (0 until childCount).forEach { idx ->
                (getChildAt(idx) as? AppCompatImageView)?.setImageResource(
                    if (idx == position % item.images.size)
                        R.drawable.oval_solid_white
                    else
                        R.drawable.oval_solid_80ffffff
                )
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
}
