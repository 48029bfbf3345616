package util

import com.google.android.material.tabs.TabLayout

/**
 * Replaces the tabs of [tabLayout] with one tab per title, in list order, so tab positions match
 * the pages built from the same list.
 */
fun setTabs(tabLayout: TabLayout, titles: List<String>) {
    tabLayout.removeAllTabs()
    titles.forEach { title ->
        tabLayout.addTab(tabLayout.newTab().setText(title))
    }
}
