/*
 * Keeps filter tabs and a keyword list in step. Selecting a tab enables its FilterOption and may
 * scroll the list to the first section whose displayType equals the option's queryValue.
 * Unselecting the tab disables the option again.
 */
package app.filter.listener

import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.ToolbarTabBinding
import quickfilter.FilterOption
import quickfilter.FilterSection2
import com.google.android.material.tabs.TabLayout
import kr.zalnobex.me.idus.presentation.common.filter.views.FilterActivity

class FilterTabListener(
    private val tabs: List<FilterOption>,
    private val activity: FilterActivity,
    private val keywordItems: List<FilterSection2>,
    private val binding: ToolbarTabBinding
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab throws, and each tab position must be a valid index into tabs.
        tabs[tab!!.position].apply {
            enabled.set(true)
            // No scroll happens while the activity reports it is dragging.
            if (activity.isDragging.not()) {
                val scrollPos: Int = keywordItems.indexOfFirst {
                    (it.displayType == queryValue)
                }
                // If no section matches, the list stays where it is; offset 0 puts a match at the
                // top.
                if (scrollPos == -1) return
                (binding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(scrollPos, 0)
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.apply { tabs[position].enabled.set(false) }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }
}
