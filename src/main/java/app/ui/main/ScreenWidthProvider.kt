/*
 * Returns the display width in pixels from the tab layout's resources.
 */
package app.ui.main

import com.google.android.material.tabs.TabLayout

class ScreenWidthProvider(val tabLayout: TabLayout) : Function0<Int> {
    override fun invoke(): Int = tabLayout.resources.displayMetrics.widthPixels
}
