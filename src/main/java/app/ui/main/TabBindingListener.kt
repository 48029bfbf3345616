package app.ui.main

import androidx.databinding.DataBindingUtil
import com.google.android.material.tabs.TabLayout

/**
 * Sets the selected tab's binding to enabled and not visible, and the unselected one's to
 * disabled.
 */
class TabBindingListener : TabLayout.d_2 {
    override fun a(tab: TabLayout.g_2) {
        // A view whose binding cannot be looked up or cast gives null, so the update is skipped
        // instead of throwing.
        val enabled = try {
            val view = tab.d
            view?.let { DataBindingUtil.bind(it) as InfoBinding2? }
        } catch (e: Exception) {
            null
        }
        enabled?.setEnabled(true)

        val visible = try {
            val view = tab.d
            view?.let { DataBindingUtil.bind(it) as InfoBinding2? }
        } catch (e: Exception) {
            null
        }
        visible?.setVisible(false)
    }

    override fun b(tab: TabLayout.g_2) {
        val binding = try {
            val view = tab.d
            view?.let { DataBindingUtil.bind(it) as InfoBinding2? }
        } catch (e: Exception) {
            null
        }
        binding?.setEnabled(false)
    }

    override fun c(tab: TabLayout.g_2) { }
}
