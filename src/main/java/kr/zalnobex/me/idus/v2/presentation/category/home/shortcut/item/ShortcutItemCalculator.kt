package kr.zalnobex.me.idus.v2.presentation.category.home.shortcut.item

import android.content.Context
import androidx.appcompat.widget.k_2
import app.ui.magazine.dpToPx

class ShortcutItemCalculator(context: Context) {
    /**
     * Gap between shortcut items, 14dp converted to pixels once on first use.
     */
    val itemSpace by lazy { context.dpToPx(14) }

    // Sized so that four and a half items share the screen width
    val itemWidth: Int = ((context.resources.displayMetrics.widthPixels - (k_2.K(OFFSET_POINT_FIVE) * itemSpace)) / OFFSET_POINT_FIVE).toInt()

    /**
     * The 4.5 divisor leaves half an item showing at the right edge of the screen.
     */
    companion object {
        const val OFFSET_POINT_FIVE = 4.5
    }
}
