package badge

import androidx.databinding.ObservableBoolean

/**
 * Refresh requests for the my-info tab, raised by the main screen each time that tab is selected:
 * its header, its content and its badge are loaded again when the tab shows them.
 */
class BadgeState {
    val refreshHeader = ObservableBoolean(false)
    val refreshContent = ObservableBoolean(false)
    val refreshBadge = ObservableBoolean(false)
}
