/*
 * Shows the departure check dialog for products whose shipping dates differ. invoke passes the
 * items and a ProceedToOrderAction (activity, scope, order info and callback) to u41, then sets
 * the result as the dialog's viewModel. A SwitchLambda over the same result is its navigator, and
 * the dialog is shown on the activity's fragment manager.
 */
package kr.zalnobex.me.idus.presentation.cart.main.view

import app.dispatch.ProceedToOrderAction
import app.dispatch.MultiCaseLambda as ShippingDateInfo
import app.dispatch.SwitchLambda
import com.google.android.gms.internal.ads.u41
import kotlinx.coroutines.CoroutineScope
import kr.zalnobex.me.idus.presentation.cart.main.dialog.CartCheckShippingDepartureDialog
import app.checkout.order.BaseOrderInfo
import app.shipping.ui.ShippingDepartureInfo as ShippingDateItem

internal class ShowShippingDateMismatchDialog(
    private val mismatchItems: List<ShippingDateItem>,
    private val activity: CartActivity,
    private val scopeValue: BaseOrderInfo,
    private val shippingDateInfo: ShippingDateInfo
) {
    operator fun invoke(scope: CoroutineScope) {
        with(CartCheckShippingDepartureDialog()) {
            val mismatchAdapter = u41(
                mismatchItems,
                ProceedToOrderAction(this@ShowShippingDateMismatchDialog.activity, scope, scopeValue, shippingDateInfo)
            )
            viewModel = mismatchAdapter
            navigator = SwitchLambda(this@ShowShippingDateMismatchDialog.activity, 0, mismatchAdapter)
            // The dialog is shown under a fixed tag.
            show(this@ShowShippingDateMismatchDialog.activity.supportFragmentManager, "CartCheckShippingDepartureDialog")
        }
    }
}
