package cancellation

import recommendation.engraving.StateHolder

/**
 * The answers of the order cancel selection's check (the bottom bar's OrderCancelSelectionBinding posts them on the
 * selection view model's viewEvents; OrderCancelSelectionActivity handles them).
 */
sealed class OrderCancelSelectionEvent {
    /** The check passed: the cancel request goes on; [bundleUuids] are the bundles of the listed products. */
    class Proceed(val bundleUuids: List<String>) : OrderCancelSelectionEvent()

    /**
     * The check refused the selection: [info] holds the dialog's title (primary), the artists whose order threshold it
     * breaks (secondary) and the bundles that can only be cancelled whole (tertiary), one bullet line each.
     */
    class ShowError(val info: StateHolder) : OrderCancelSelectionEvent()
}
