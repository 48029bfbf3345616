/*
 * Carries the confirmed product shipping dates as an untyped ArrayList; equality compares list
 * contents.
 */
package app.shipping.ui

import java.util.ArrayList

data class ShippingDepartureConfirmResult(val productShippingDates: ArrayList<*>)
