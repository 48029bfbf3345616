/*
 * Supplies the device's screen width in pixels from the TabLayout's resources.
 */
package kr.zalnobex.me.idus.v2.main.views

import com.google.android.material.tabs.TabLayout

private class MainFragmentSetTabLayoutDeviceWidth(private val layout: TabLayout) : () -> Any {
    override fun invoke() = layout.resources.displayMetrics.widthPixels
}
