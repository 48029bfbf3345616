/*
 * Selects the tab at index, or does nothing if none exists.
 */
@file:JvmName("TabLayoutKt")

package app.categoryshop.view

import com.google.android.material.tabs.TabLayout

fun TabLayout.selectTab(index: Int) {
    getTabAt(index)?.select()
}
