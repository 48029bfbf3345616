/*
 * Defines one UI event, which carries the discovery tab type the user switched to.
 */
package discovery

import base.UiEvent
import kr.zalnobex.me.idus.presentation.home.discovery.main.model.DiscoveryTabType

sealed class DiscoveryEvent : UiEvent() {
    data class TabChanged(val selectedTab: DiscoveryTabType) : DiscoveryEvent()
}
