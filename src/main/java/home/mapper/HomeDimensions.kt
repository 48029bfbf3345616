package home.mapper

import android.content.Context

import app.ui.magazine.DimensionUtils

import kr.zalnobex.me.idus.R

class HomeDimensions(context: Context) {

    val gridProductWidth: Int
    var offset = 0

    /** The screen width in pixels; rows of equal buttons divide it among their buttons. */
    val screenSize: Int = context.resources.displayMetrics.widthPixels

    /**
     * Only gridProductWidth is kept; the other lookups are computed and discarded.
     */
    init {
        context.resources.getDimension(R.dimen.home_horizontal_product_width)
        // Truncated to whole pixels by toInt.
        gridProductWidth = context.resources.getDimension(R.dimen.home_horizontal_grid_product_width).toInt()
        DimensionUtils.dpToPx(context, 16)
        DimensionUtils.dpToPx(context, 4)
    }
}
