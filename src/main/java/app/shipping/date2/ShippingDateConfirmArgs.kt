/*
 * Gathers the labels, selectable date range and confirm callback for a shipping-date confirmation,
 * plus mutable cancel, selected-date and initial-date state.
 */
package app.shipping.date2

import app.calendar.CalendarModel
import callback.Callback
import java.util.Date

class ShippingDateConfirmArgs(
    val titleLabel: String,
    val subtitle: String?,
    val description: String,
    val confirmLabel: String,
    val dateRange: CalendarModel,
    val footerText: String? = null,
    val footerLink: String?,
    var confirm: Callback<ShippingDateConfirmResult?, Unit>,
) {
    var onCancel: (() -> Unit)? = null

    var selectedDate: Date? = null

    /**
     * Starts from the range's default date only when the range reports it selectable; otherwise
     * null.
     */
    var initialDate: Date? = dateRange.defaultDate?.takeIf {
        dateRange.isSelectable(it)
    }

    /**
     * An empty description counts as absent.
     */
    val hasDescription: Boolean = description.isNotEmpty()
}
