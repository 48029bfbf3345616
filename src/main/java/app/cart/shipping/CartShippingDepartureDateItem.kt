/*
 * Holds the values that one cart row for the shipping departure date is built from, and compares
 * two such items field by field. Two instances with equal values therefore count as equal and hash
 * alike.
 */
package app.cart.shipping

import android.text.SpannableStringBuilder
import app.event3.EntityEventListener
import app.shipping.date2.ShippingDateConfirmArgs

class CartShippingDepartureDateItem(
    val artistUuid: String,
    val title: SpannableStringBuilder,
    val invalidateMessage: String,
    val isInvalidDate: Boolean,
    val isLegacyShippingDate: Boolean,
    val shippingDateCalendarDialogViewModel: ShippingDateConfirmArgs,
    val eventNotifier: EntityEventListener,
    val productUuid: String?,
) {

    /**
     * A same-reference check returns true at once. Any other type, including null, returns false.
     * Otherwise all eight fields must match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CartShippingDepartureDateItem) return false

        if (artistUuid != other.artistUuid) return false
        if (title != other.title) return false
        if (invalidateMessage != other.invalidateMessage) return false
        if (isInvalidDate != other.isInvalidDate) return false
        if (isLegacyShippingDate != other.isLegacyShippingDate) return false
        if (shippingDateCalendarDialogViewModel != other.shippingDateCalendarDialogViewModel) return false
        if (eventNotifier != other.eventNotifier) return false
        if (productUuid != other.productUuid) return false

        return true
    }

    /**
     * Folds each field into the hash with the usual multiply-by-31 step, in the same order that
     * equals checks them. A null productUuid adds 0, so items that are equal always give equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = artistUuid.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + invalidateMessage.hashCode()
        result = 31 * result + isInvalidDate.hashCode()
        result = 31 * result + isLegacyShippingDate.hashCode()
        result = 31 * result + shippingDateCalendarDialogViewModel.hashCode()
        result = 31 * result + eventNotifier.hashCode()
        result = 31 * result + (productUuid?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CartShippingDepartureDateItemViewModel(artistUuid=$artistUuid, title=$title, invalidateMessage=$invalidateMessage, isInvalidDate=$isInvalidDate, isLegacyShippingDate=$isLegacyShippingDate, shippingDateCalendarDialogViewModel=$shippingDateCalendarDialogViewModel, eventNotifier=$eventNotifier, productUuid=$productUuid)"
    }
}
