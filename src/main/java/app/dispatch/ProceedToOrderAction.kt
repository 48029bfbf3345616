/*
 * This callback runs after the shipping-date step and before the order is placed. It logs a
 * proceed-to-order click, then passes order info to callback. When departure dates come back, it
 * first stores them on the cart view model. It then sends a copy of the order info whose desired
 * ship dates merge the new dates with the earlier ones. Otherwise, the original order info is
 * passed through unchanged.
 */
package app.dispatch

import analytics.logEvent
import app.checkout.order.BaseOrderInfo
import app.shipping.ui.ShippingDateResult
import kr.zalnobex.me.idus.api.model.checkout.request.DesiredShipDate
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity
import kotlinx.coroutines.CoroutineScope

class ProceedToOrderAction(
    val activity: CartActivity,
    val shipDates: CoroutineScope,
    val checkoutState: BaseOrderInfo,
    val callback: MultiCaseLambda
) : (ShippingDateResult?) -> Any {
    override fun invoke(result: ShippingDateResult?): Any {
        logEvent(
            pageName = activity.cartLogService.screenName,
            section = Section.popup,
            eventName = EventName.CLICK,
            objectName = "proceed_to_order"
        )
        // A null result and an empty departure list are treated the same way: the original order
        // info is forwarded.
        if (result != null && result.departureDates.isNotEmpty()) {
            val productShippingDepartureDates = result.departureDates
            activity.cartViewModel.updateProductShippingDepartureDates(productShippingDepartureDates)
            val desiredShipDates = productShippingDepartureDates.map {
                DesiredShipDate(date = it.desiredShipDate, productUuid = it.productId)
            }
            // A mutable copy is made so that checkoutState's own list is not changed. A null list
            // stays null and adds nothing to the merge.
            val existingShipDates = checkoutState.desiredShipDates?.toMutableList()
            // Earlier entries are dropped for any product that now has a new date, so each product
            // keeps a single date. For example, earlier A:1 and B:2 with new B:5 become B:5 then
            // A:1, with new dates first.
            desiredShipDates.forEach { item ->
                existingShipDates?.removeAll { it.productUuid == item.productUuid }
            }

            // BaseOrderInfo is rebuilt field by field, and only desiredShipDates differs from
            // checkoutState.
            callback(
                BaseOrderInfo(
                    productCartUuids = checkoutState.productCartUuids,
                    removeProductCartUuids = checkoutState.removeProductCartUuids,
                    cartListType = checkoutState.cartListType,
                    totalPrice = checkoutState.totalPrice,
                    coupons = checkoutState.coupons,
                    desiredShipDates = desiredShipDates + (existingShipDates ?: emptyList()),
                    isManualIdusCoupon = checkoutState.isManualIdusCoupon,
                    selectedIdusCouponId = checkoutState.selectedIdusCouponId,
                    selectedIdusCouponUserId = checkoutState.selectedIdusCouponUserId,
                    appVersion = checkoutState.appVersion
                )
            )
        } else {
            callback(checkoutState)
        }
        // Unit is returned on both paths, whatever callback returns.
        return Unit
    }
}
