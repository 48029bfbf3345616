/*
 * Draws five star images in a row and shows a fractional rating by giving each star a full, half
 * or empty background. Star size and the gap between stars come from styled attributes read in the
 * constructor. Setting ratingValue re-evaluates each star from how much of the rating remains at
 * its position.
 */
package kr.zalnobex.me.idus.common.widget.rating

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.ui.magazine.DimensionUtils
import kr.zalnobex.me.idus.R
import app.injection.StyleableIds

class RatingView : LinearLayout {

    /**
     * Thresholds used by the ratingValue setter: more than halfStart left means a full star, more
     * than noneStart up to halfStart means half, otherwise empty.
     */
    var halfStart = 0.5f
    var noneStart = 0f

    var ratingValue: Float = 0f
        set(value) {
            field = value
            for (i in 0 until starViews.size) {
                // For rating 3.5, star 2 gets 1.5 (full), star 3 gets exactly 0.5 (half, since it
                // is not above halfStart), and star 4 gets -0.5 (empty).
                var starRating = value - i
                if (starRating > halfStart) {
                    (starViews[i] as ImageView).setBackgroundResource(R.drawable.ic_icon_start_full_12)
                } else if (starRating > noneStart && starRating <= halfStart) {
                    (starViews[i] as ImageView).setBackgroundResource(R.drawable.ic_icon_start_half_12)
                } else {
                    (starViews[i] as ImageView).setBackgroundResource(R.drawable.ic_icon_start_empty_12)
                }
            }
        }

    private val starViews = mutableListOf<View>()
    private var starSize = 0
    private var starMargin = 0

    lateinit var typedArray: TypedArray

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setInitLayout(attrs)
    }

    /**
     * Runs before the constructor body adds any stars, so this assignment only stores 0 and its
     * loop has nothing to update.
     */
    init {
        gravity = Gravity.CENTER
        ratingValue = 0f
    }

    private fun setInitLayout(attrs: AttributeSet?) {
        // Index 1 is the star size, defaulting to 14dp; index 0 is the gap, defaulting to 0.
        typedArray = context.obtainStyledAttributes(attrs, StyleableIds.dimenAttrs)
        starSize = typedArray.getDimensionPixelSize(
            1,
            DimensionUtils.dpToPx(context, 14)
        )
        starMargin = typedArray.getDimensionPixelSize(
            0, 0
        )

        typedArray.recycle()

        var useMargin = starMargin > 0

        for (i in 0..4) {

            var layoutParams: LinearLayout.LayoutParams =
                LinearLayout.LayoutParams(
                    starSize,
                    starSize
                )
            // Puts the gap only to the left of stars after the first.
            if (useMargin && i != 0) {
                layoutParams.setMargins(starMargin, 0, 0, 0)
            }

            val view = ImageView(context)
            starViews.add(view)
            view.run {
                setLayoutParams(layoutParams)
                setBackgroundResource(R.drawable.ic_icon_start_empty_12)
                // ImageView has no addView, so this resolves to the enclosing LinearLayout and
                // adds the star to the row.
                addView(view)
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
