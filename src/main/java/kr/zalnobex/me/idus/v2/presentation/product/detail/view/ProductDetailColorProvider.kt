/*
 * Turns color resource ids into color ints with ContextCompat, using the Context it is given.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.view

import android.content.Context

import androidx.core.content.ContextCompat

class ProductDetailColorProvider(private val context: Context) {
    enum class Code {
        POINT_COLOR,
        GRAY_SCALE_01,
        COLOR_DISABLE_TEXT,
        COLOR_E6524B,
        WHITE
    }

    /**
     * The argument is passed to ContextCompat as a color resource id, not used as an index.
     */
    fun getColor(position: Int) = ContextCompat.getColor(this.context, position)
}
