package app.favorite.similar2

import android.view.LayoutInflater
import android.view.View
import app.binding2.LayoutTooltipTextWithCloseBinding
import app.ui.magazine.DimensionUtils

/**
 * Builds the lazily created views for a view holder: type 0 inflates the tooltip layout, and any
 * other type gives 3dp in pixels (DimensionUtils.dpToPx).
 */
class TooltipViewFactory(private val type: Int, private val view: View) : () -> Any {
    override fun invoke(): Any {
        when (type) {
            0 -> return LayoutTooltipTextWithCloseBinding.inflate(
                LayoutInflater.from(view.context)
            )
            else -> return DimensionUtils.dpToPx(view.context, 3)
        }
    }
}
