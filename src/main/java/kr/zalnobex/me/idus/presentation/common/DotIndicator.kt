/*
 * Draws one dot per banner page and marks the selected page's dot. setIndicator rebuilds the dots
 * from a count, setViewPager hooks a page change callback that toggles each dot's selected state,
 * and detachViewPager unhooks that callback and clears the dots. Dot size, margin and drawable
 * come from XML attributes read once at construction.
 */
package kr.zalnobex.me.idus.presentation.common

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewpager2.widget.ViewPager2
import app.ui.magazine.DimensionUtils
import kr.zalnobex.me.idus.R
import app.injection.StyleableIds

class DotIndicator(context: Context, attrs: AttributeSet?) : LinearLayoutCompat(context, attrs, 0) {
    companion object {
        const val INITIAL_INDEX = 0
    }

    var itemCount = 0
        private set
    val dotViews = arrayListOf<AppCompatImageView>()
    private var viewPager: ViewPager2? = null

    private var dotSize = 0
    private var dotMargin = 0
    @DrawableRes private var dotResId = 0

    /**
     * A single lazy instance, so the exact callback registered in setViewPager can later be
     * unregistered in detachViewPager.
     */
    private val changeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Position is taken modulo itemCount so a pager with more pages than dots, e.g.
                // position 7 with 3 dots, lights dot 1. A single page or none has no dots to light.
                if (dotViews.isEmpty()) return
                dotViews[position % itemCount].isSelected = true

                // Every other dot is cleared so only one stays selected; with 3 dots and position
                // 4, dot 1 is lit and dots 0 and 2 are cleared.
                dotViews.filter { it != dotViews[position % itemCount] }.forEach {
                    it.isSelected = false
                }
            }
        }
    }

    init {
        setAttribute(attrs)
    }

    private fun setAttribute(attrs: AttributeSet?) {
        attrs?.let {
            // Indices follow the attribute array: 0 is the drawable, defaulting to
            // R.drawable.selector_dot_indicator; 1 is the margin, defaulting to 3 dp; 2 is the
            // size, defaulting to 6 dp. With no attrs, all three stay 0.
            val typedArray = context.obtainStyledAttributes(it, StyleableIds.paddingAttrs)

            dotMargin = typedArray.getDimension(1,
                DimensionUtils.dpToPxFloat(context, 3F)
            ).toInt()

            dotSize = typedArray.getDimension(2,
                DimensionUtils.dpToPxFloat(context, 6F)
            ).toInt()

            dotResId = typedArray.getResourceId(0,
                R.drawable.selector_dot_indicator)

            typedArray.recycle()
        }
    }

    fun detachViewPager() {
        viewPager?.unregisterOnPageChangeCallback(changeCallback)

        viewPager = null

        removeAllViews()

        dotViews.clear()
    }

    fun setIndicator(itemCount: Int) {
        this.itemCount = itemCount

        removeAllViews()

        dotViews.clear()

        // A count of 0 or 1 hides the indicator and leaves dotViews empty, which the page callback
        // checks before indexing.
        if (this.itemCount <= 1) {
            visibility = GONE
        } else {
            visibility = VISIBLE

            repeat(this.itemCount) {
                val imageView = AppCompatImageView(context).apply {
                    setImageResource(dotResId)
                }

                // addView supplies square layout params of dotSize; the margins are set on them
                // and then reassigned so the next layout applies them.
                addView(imageView, dotSize, dotSize)

                val layoutParams = imageView.layoutParams as? LinearLayout.LayoutParams

                layoutParams?.leftMargin = dotMargin
                layoutParams?.rightMargin = dotMargin

                imageView.layoutParams = layoutParams

                dotViews.add(imageView)
            }
        }
    }

    fun setViewPager(viewPager: ViewPager2) {
        this.viewPager = viewPager.apply {
            registerOnPageChangeCallback(changeCallback)
        }
    }
}
