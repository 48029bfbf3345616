/*
 * Draws a row of page-indicator dots for a ViewPager2. Dot size, margin and drawable are read from
 * XML attributes at construction. setIndicator rebuilds the dots for a page count, and
 * setViewPager keeps the pager and hands it a lazily created DotIndicatorPageCallback. release
 * drops the pager and clears both the child views and the dot list.
 */
package kr.zalnobex.me.idus.v2.presentation.common

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewpager2.widget.ViewPager2
import kr.zalnobex.me.idus.R
import util.ActivityUtils

class DotIndicator : LinearLayoutCompat {

    var viewPager: ViewPager2? = null
    var count: Int = 0

    var dotSize: Int = 0
    var dotMargin: Int = 0

    var dotDrawableRes: Int = 0

    val dots = arrayListOf<AppCompatImageView>()

    /**
     * Created once, so setViewPager and release pass the same instance to the pager.
     */
    private val changeCallback by lazy {
        DotIndicatorPageCallback(this)
    }

    fun release() {
        viewPager?.e(changeCallback)
        viewPager = null
        removeAllViews()
        dots.clear()
    }

    /**
     * Clears old dots first, so repeated calls never stack them. A count of 0 or 1 hides the view
     * and leaves dots empty. For a count of 3, three square images of dotSize are added, each with
     * dotMargin on both sides, so neighbouring dots sit 2 × dotMargin apart.
     */
    fun setIndicator(count: Int) {
        this.count = count
        removeAllViews()
        dots.clear()
        if (this.count <= 1) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            // The range count equals count, so this adds exactly one dot per page.
            repeat((0 until count).count()) {
                val image = AppCompatImageView(context)
                image.setImageResource(dotDrawableRes)
                addView(image, dotSize, dotSize)
                val params = image.layoutParams as? LinearLayout.LayoutParams
                params?.let {
                    it.leftMargin = dotMargin
                    it.rightMargin = dotMargin
                }
                image.layoutParams = params
                dots.add(image)
            }
        }
    }

    private fun setAttribute(attributeSet: AttributeSet?) {
        // With no attribute set nothing is read, so size, margin and drawable all stay 0.
        attributeSet?.let {
            val a = context.obtainStyledAttributes(attributeSet, R.styleable.DotIndicator)
            // Styleable indexes 0, 1 and 2 are read by position. The defaults are a 3dp margin, a
            // 6dp size and selector_dot_indicator.
            dotMargin = a.getDimension(1, ActivityUtils.dpToPx(context, 3.0f)).toInt()
            dotSize = a.getDimension(2, ActivityUtils.dpToPx(context, 6.0f)).toInt()
            dotDrawableRes = a.getResourceId(0, R.drawable.selector_dot_indicator)
            // The TypedArray is recycled only after the last read, since it cannot be used
            // afterwards.
            a.recycle()
        }
    }

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        setAttribute(attributeSet)
    }

    fun setViewPager(viewPager: ViewPager2) {
        this.viewPager = viewPager
        viewPager.a(changeCallback)
    }
}
