/*
 * Holds one address summary with its active flag, an optional callback and an expansion flag that
 * starts true.
 */
package app.address

import androidx.databinding.ObservableBoolean
import app.address3.AddressSummary
import callback.Callback
import kotlin.Unit as CallbackResult

class AddressState(val address: AddressSummary, val active: Boolean, val callback: Callback<AddressState, CallbackResult>?) {
    val expanded = ObservableBoolean(true)
}
