/*
 * Sizes shortcut items so that 4.5 fit across the screen. For example, 1080px minus 5 × 42px
 * spacing is 870, and 870 / 4.5 gives 193.
 */
package kr.zalnobex.me.idus.presentation.category.home.shortcut.item

import android.content.Context
import dimension.dpToPixels
import kotlin.math.roundToInt

class ShortcutItemCalculator(context: Context) {
    private val itemSpace by lazy { context.dpToPixels(14) }
    private val usableDeviceWidth by lazy {
        context.resources.displayMetrics.widthPixels - 4.5.roundToInt() * itemSpace
    }
    val itemWidth: Int = (usableDeviceWidth / 4.5).toInt()
}
