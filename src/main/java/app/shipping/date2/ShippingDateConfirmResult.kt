/*
 * Carries the default and chosen dates with optional artist and product ids.
 */
package app.shipping.date2

import java.util.Date

data class ShippingDateConfirmResult(
    val defaultDate: Date?,
    val selectedDate: Date?,
    val artistUuid: String?,
    val productUuid: String?,
)
