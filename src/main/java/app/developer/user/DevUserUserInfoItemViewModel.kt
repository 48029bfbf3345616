/*
 * Carries a label, its text and an event notifier for one developer-screen row, and reports the
 * USER_INFO ordinal as its view type.
 */
package app.developer.user

import app.debug.info.DebugInfoViewModel
import app.presentation.devmode.DevModeTypeProvider
import kr.zalnobex.me.idus.presentation.developer.view.DevModeViewType

data class DevUserUserInfoItemViewModel(
    val description: String,
    val content: String,
    val eventNotifier: DebugInfoViewModel
) : DevModeTypeProvider {
    override val viewType: Int
        get() = DevModeViewType.USER_INFO.ordinal
}
