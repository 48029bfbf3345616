/*
 * Binds an ImageSliderItem to a banner-pager binding. On every bind it installs a page listener,
 * rebuilds one indicator dot per image, hands the images to its StoryImageAdapter and switches
 * auto-scroll off. IndicatorPageListener later recolours these dots by their child index, so the
 * dots must be added in image order. The data must be an ImageSliderItem, because any other type
 * makes the cast throw.
 */
package imageslider

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import app.binding2.BannerPagerBinding
import kr.zalnobex.me.idus.R
import app.home.realtime.BaseViewHolder

class ImageSliderViewHolder(root: View) : BaseViewHolder(root) {

    val adapter = StoryImageAdapter()

    /**
     * The dot size is 6dp and the margin 3dp, converted to pixels on first use; at density 3 this
     * gives 18px and 9px.
     */
    val size by lazy { (6 * root.resources.displayMetrics.density).toInt() }
    val margin by lazy { (3 * root.resources.displayMetrics.density).toInt() }

    override fun bind(viewType: Int, data: Any?) {

        val item = data as ImageSliderItem
        val images = item.images

        (binding as BannerPagerBinding?)?.apply {

            // Setup runs on every bind so the listener, dots and adapter items match this item.
            run {

                val pageIndicatorLayout = indicatorLayout
                viewPager.userPageChangeListener = IndicatorPageListener(item, this@ImageSliderViewHolder)
                // Dots from an item this holder showed before are removed before new ones are
                // added.
                pageIndicatorLayout.removeAllViews()

                // With zero or one image no dots are shown.
                if (images.size > 1) {
                    images.forEachIndexed { idx, image ->
                        AppCompatImageView(itemView.context).apply pageIndicator@ {
                            // Only the first dot starts solid, matching the first page.
                            setImageResource(
                                if (idx == 0)
                                    R.drawable.oval_solid_white
                                else
                                    R.drawable.oval_solid_80ffffff
                            )
                            // The dot is added before its params are edited, because adding it to
                            // the parent supplies the layoutParams read next; margins apply only
                            // if the parent's params support them.
                            pageIndicatorLayout.addView(this@pageIndicator)
                            layoutParams.apply lpApply@ {
                                width = size
                                height = size
                                (this@lpApply as? ViewGroup.MarginLayoutParams)?.apply {
                                    marginStart = margin
                                    marginEnd = margin
                                }
                            }
                        }
                    }
                }

                adapter.items = images
                viewPager.adapter = adapter
            }

            // Auto-scroll is stopped and disabled on every bind, then the adapter is told its
            // items changed so the pager redraws the new images.
            viewPager.stopAutoScroll()
            viewPager.setDisableAutoScroll(true)
            adapter.notifyDataSetChanged()

            setBanner(item)
            executePendingBindings()
        }
    }
}
