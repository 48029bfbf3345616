/*
 * Holds one developer-mode scheme row: its description, hint, scheme template and an observable
 * text the user edits. It reports the SCHEME ordinal as its view type so the list can pick its
 * layout.
 */
package app.developer.scheme

import androidx.databinding.ObservableField
import app.debug.info.DebugInfoViewModel
import app.presentation.devmode.DevModeTypeProvider
import kr.zalnobex.me.idus.presentation.developer.view.DevModeViewType

data class DevSchemeItemViewModel(
    val description: String,
    val hint: String,
    val schemeWithReplaceText: String,
    val eventNotifier: DebugInfoViewModel,
) : DevModeTypeProvider {

    val text = ObservableField("")

    override val viewType: Int get() {
        return DevModeViewType.SCHEME.ordinal
    }
}
