/*
 * Describes one gift-receipt row through its title, notice and URL, plus the listener that
 * receives its events.
 */
package app.gift3

import app.event3.EntityEventListener
import gift.detail.PrilaRenItem

data class GiftReceiptItemViewModel(
    val receiptTitle: String,
    val receiptNotice: String,
    val receiptUrl: String,
    val eventNotifier: EntityEventListener
) : PrilaRenItem {
    /**
     * Computed on every access from MappingHelper, so the row type follows this item's mapping
     * rather than a stored constant.
     */
    override val viewType: Int get() {
        return androidx.camera.extensions.internal.sessionprocessor.MappingHelper.toPrilaRenViewType(this).ordinal
    }
}
