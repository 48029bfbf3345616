/*
 * Draws a five-star rating row whose stars show full, half or empty images. The constructor reads
 * star size and spacing from XML attributes and adds five ImageViews. Setting ratingValue repaints
 * every star at once. The two thresholds decide which image each star gets, and they only take
 * effect on the next ratingValue assignment.
 */
package kr.jalveren.iduscommon.v2.widgets.rating

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import kr.zalnobex.me.idus.R
import util.ActivityUtils

class RatingView(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    /**
     * Part of a star above this amount gets a full image; a part above noneStart and up to this
     * amount gets a half image.
     */
    private var halfStart = 0.5f
    private var noneStart = 0.0f

    private val starViews = arrayListOf<View>()
    var ratingValue: Float = 0f
        set(value) {
            field = value
            starViews.forEachIndexed { index, view ->
                if (value - index > halfStart) {
                    (view as ImageView).setBackgroundResource(R.drawable.ic_icon_start_full_12)
                } else if (value - index > noneStart && value - index <= halfStart) {
                    (view as ImageView).setBackgroundResource(R.drawable.ic_icon_start_half_12)
                } else {
                    (view as ImageView).setBackgroundResource(R.drawable.ic_icon_start_empty_12)
                }
            }
        }

    init {
        gravity = Gravity.CENTER
        setInitLayout(attrs)
        // Runs after setInitLayout has filled starViews, so the setter paints all five stars; any
        // earlier it would loop over an empty list.
        ratingValue = 0f
    }

    fun setHalfStart(halfStart: Float) {
        this.halfStart = halfStart
    }

    fun setNoneStart(noneStart: Float) {
        this.noneStart = noneStart
    }

    lateinit var typedArray: TypedArray
    private var starSize: Int = 0
    private var starMargin: Int = 0
    private fun setInitLayout(set: AttributeSet?) {
        // Attributes are read by their position in the styleable: index 1 is star size (14dp in
        // pixels if absent) and index 0 is spacing (0 if absent).
        typedArray = context.obtainStyledAttributes(set, R.styleable.RatingView)
        starSize = typedArray.getDimensionPixelSize(
            1,
            ActivityUtils.dpToPx(
                context,
                14
            )
        )
        starMargin = typedArray.getDimensionPixelSize(0, 0)
        typedArray.recycle()

        val hasStartMargin = starMargin > 0

        for (index in 0 until 5) {
            val params = LayoutParams(starSize, starSize)
            if (hasStartMargin) {
                // Only stars after the first get a left margin, so spacing appears between stars
                // and not before the row.
                if (index != 0) {
                    params.setMargins(starMargin, 0, 0, 0)
                }
            }

            ImageView(context).apply {
                starViews.add(this)
                layoutParams = params
                setBackgroundResource(R.drawable.ic_icon_start_empty_12)
                addView(this)
            }
        }
    }

    override fun toString(): String {
        return "RatingView{" +
                "halfStart=" + halfStart +
                ", noneStart=" + noneStart +
                ", ratingValue=" + ratingValue +
                '}'
    }
}
