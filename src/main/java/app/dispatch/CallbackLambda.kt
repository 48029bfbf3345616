package app.dispatch

import app.shipping.date2.ShippingDateConfirmArgs
import app.shipping.date2.ShippingDateConfirmResult
import app.shipping.ui.ShippingDepartureInfo
import com.google.android.gms.internal.ads.u41
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The calendar confirm of one artist card in the cart's departure-date mismatch dialog (SwitchLambda kind 0 sets it
 * as that card's [ShippingDateConfirmArgs.confirm]). [target] is the dialog state (a = the artists' cards), [argument]
 * the card's args: the card whose args these are shows the confirmed date in its departure group, in the form
 * ShippingDepartureMapper gives the default date ("M/d(EEE)", Korean weekday). The date itself stays in
 * args.selectedDate, which the calendar sets and the dialog's confirm button reads.
 */
class CallbackLambda(
    val target: Any?,
    val kind: Int,
    val argument: Any?,
) : (ShippingDateConfirmResult?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: ShippingDateConfirmResult?) {
        when (kind) {
            0 -> {
                val state = target as u41
                val args = argument as ShippingDateConfirmArgs
                // No date chosen leaves the card as it is.
                val date = result?.selectedDate ?: return
                val text = try {
                    SimpleDateFormat("M/d(EEE)", Locale.KOREA).format(date)
                } catch (e: Exception) {
                    return
                }
                (state.a as List<ShippingDepartureInfo>)
                    .filter { it.orderInfo === args }
                    .forEach { it.departureProductsState.value = it.departureProductsState.value.copy(shippingDate = text) }
            }
        }
    }
}
