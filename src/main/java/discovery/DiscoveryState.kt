/*
 * Models the states of the discovery view: idle, loaded with its tabs and default tab, a tab
 * selected, refreshing, or hidden.
 */
package discovery

import base.BaseState
import app.discovery.tab.DiscoveryTab
import kr.zalnobex.me.idus.presentation.home.discovery.main.model.DiscoveryTabType

sealed class DiscoveryState : BaseState() {
    object Idle : DiscoveryState()
    data class Loaded(val tabs: List<DiscoveryTab>, val defaultTab: DiscoveryTabType) : DiscoveryState()
    data class TabSelected(val selectedTab: DiscoveryTabType) : DiscoveryState()
    object Refreshing : DiscoveryState()
    object Hidden : DiscoveryState()
}
