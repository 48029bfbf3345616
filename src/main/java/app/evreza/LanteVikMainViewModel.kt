/*
 * Holds the selected main tab, starting at TRIAL_CAMPAIGN; selectTab writes the mutable flow, and
 * anyone collecting tab sees the latest selection.
 */
package app.evreza

import app.event3.BaseEventViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kr.zalnobex.me.idus.presentation.lantevik.main.model.LanteVikMainTab

class LanteVikMainViewModel : BaseEventViewModel() {

    val _tab = MutableStateFlow(LanteVikMainTab.TRIAL_CAMPAIGN)
    val tab: StateFlow<LanteVikMainTab> = _tab.asStateFlow()

    fun selectTab(next: LanteVikMainTab) {
        _tab.value = next
    }

    interface LanteVikMainViewModelFactory {
        fun create(): LanteVikMainViewModel
    }
}
