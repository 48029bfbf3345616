package textutils

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlin.math.roundToInt

/**
 * Binding adapters that apply a dimension, given in pixels, to a view's padding, margins, text
 * size or elevation. Fractions of a pixel are rounded.
 */
object DimenUtils {

    /** Rounds a pixel dimension to the nearest whole pixel. */
    @JvmStatic
    fun roundToPx(dimension: Float): Int = dimension.roundToInt()

    /** Sets the start padding; the other sides keep their values. */
    @JvmStatic
    fun setPaddingStart(view: View, padding: Float) {
        view.setPaddingRelative(roundToPx(padding), view.paddingTop, view.paddingEnd, view.paddingBottom)
    }

    @JvmStatic
    fun setPaddingEnd(view: View, padding: Float) {
        view.setPaddingRelative(view.paddingStart, view.paddingTop, roundToPx(padding), view.paddingBottom)
    }

    @JvmStatic
    fun setPaddingTop(view: View, padding: Float) {
        view.setPaddingRelative(view.paddingStart, roundToPx(padding), view.paddingEnd, view.paddingBottom)
    }

    @JvmStatic
    fun setPaddingBottom(view: View, padding: Float) {
        view.setPaddingRelative(view.paddingStart, view.paddingTop, view.paddingEnd, roundToPx(padding))
    }

    /** Sets the top margin when the view has margin layout params. */
    @JvmStatic
    fun setTopMargin(view: View, margin: Float) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.topMargin = roundToPx(margin)
        view.layoutParams = params
    }

    /** Sets the start margin when the view has margin layout params. */
    @JvmStatic
    fun setMarginStart(view: View, margin: Float) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.marginStart = roundToPx(margin)
        view.layoutParams = params
    }

    /** Sets the start and end margins to the same value. */
    @JvmStatic
    fun setHorizontalMargin(view: View, margin: Float) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.marginStart = roundToPx(margin)
        params.marginEnd = roundToPx(margin)
        view.layoutParams = params
    }

    /** Sets the text size in pixels. */
    @JvmStatic
    fun setTextSize(view: TextView, size: Float) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    @JvmStatic
    fun setLayoutElevation(view: View, elevation: Float) {
        view.elevation = elevation
    }
}
