package compound

import android.graphics.drawable.Drawable
import android.widget.TextView
import dimens.Dimensions

/**
 * End-side counterpart of app.binding2.CompoundDrawableStart: the bindings put an arrow after a
 * text this way.
 */
object CompoundDrawableUtils {

    /**
     * Sets [drawable], sized [sizeDp] by [sizeDp] dp, as the end compound drawable of [view]; a
     * drawable that failed to load (null) leaves [view] unchanged.
     */
    @JvmStatic
    fun setEndDrawable(view: TextView, drawable: Drawable?, sizeDp: Int) {
        if (drawable != null) {
            val size = Dimensions.toPixelSize(view.context, sizeDp.toFloat())
            drawable.setBounds(0, 0, size, size)
            view.setCompoundDrawablesRelative(null, null, drawable, null)
        }
    }
}
