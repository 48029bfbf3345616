package bundleevents

import app.result5.UiEvent

/**
 * Taps of the order cancel selection's bundle rows (the generated FlowListBinding: the check image or the
 * bundle message flips the row's selection), posted to the selection view model through the row's event notifier.
 */
sealed class BundleEvent : UiEvent() {
    /** The bundle row [id] (its bundle uuid) is now [selected]. */
    class SelectionToggled(val id: String, val selected: Boolean) : BundleEvent()
}
