package app.tab

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.binding2.OrderRequestBaseBinding
import com.google.android.material.tabs.TabLayout
import kr.zalnobex.me.idus.R

object SubTitleTabFactory {
    /**
     * Tabs start unselected with an empty selected icon, so the selection listener sets the
     * selected state later.
     */
    fun createTabView(tabLayout: TabLayout, tabName: String): TabLayout.Tab {
        return tabLayout.newTab().apply {
            // The sub-title tab item (layout_sub_title_tab_item, as the product detail tabs inflate it) bound by
            // OrderRequestBaseBinding/TextPairBinding3: stringB is the tab name, stringA the sub-title, booleanValue selected.
            customView = DataBindingUtil.inflate<OrderRequestBaseBinding>(
                LayoutInflater.from(tabLayout.context), R.layout.layout_sub_title_tab_item, null, false
            ).run {
                setStringB(tabName)
                setStringA("")
                setBooleanValue(false)
                root
            }
        }
    }
}
