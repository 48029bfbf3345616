/*
 * Pads a TabLayout on both sides once, after its first layout with a non-zero size, when its
 * children's widths add up to more than the screen width.
 */
package app.ui.main

import android.view.View
import android.view.ViewTreeObserver
import com.google.android.material.tabs.TabLayout
import app.ui.magazine.DimensionUtils

class TabPaddingLayoutListener(tabLayout: TabLayout) : ViewTreeObserver.OnGlobalLayoutListener {
    val view: View = tabLayout

    // Pads the tab strip horizontally once its children are wider than the screen
    override fun onGlobalLayout() {
        val v = this.view
        val isLaidOut = v.measuredWidth > 0 && v.measuredHeight > 0
        if (!isLaidOut) return
        // Removed before measuring, so the padding is computed only once.
        v.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val tabLayout = v as TabLayout
        val screenWidth by lazy(ScreenWidthProvider(tabLayout))
        val count = tabLayout.childCount
        var totalWidth = 0
        for (index in 0 until count) {
            val tabView = tabLayout.getChildAt(index) ?: throw IndexOutOfBoundsException()
            totalWidth += tabView.width
        }
        // Example: children 700 and 500 px wide on a 1080 px screen sum to 1200, so 12 dp goes on
        // each side. A sum of 900 gives 0.
        val defaultPadding = if (totalWidth > screenWidth) {
            DimensionUtils.dpToPx(tabLayout.context, 12)
        } else 0
        tabLayout.setPadding(defaultPadding, 0, defaultPadding, 0)
    }
}
