/*
 * Reads the horizontal-grid product width dimension once, truncated to whole pixels.
 */
package category.shop2

import android.content.Context
import kr.zalnobex.me.idus.R

class ItemCalculator(context: Context) {
    val gridProductWidth: Int = context.resources.getDimension(R.dimen.home_horizontal_grid_product_width).toInt()
}
