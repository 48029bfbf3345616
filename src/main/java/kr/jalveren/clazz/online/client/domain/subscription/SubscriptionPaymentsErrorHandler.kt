/*
 * Reports any failure of the subscription payments request to the callback as ApiResponse.Error;
 * unlike the result handler, it never produces Empty.
 */
package kr.jalveren.clazz.online.client.domain.subscription

import kr.jalveren.clazz.online.client.api.model.subscription.SubscriptionPaymentItem
import kr.jalveren.iduscommon.v2.api.model.Items
import api.ApiResponse

internal class SubscriptionPaymentsErrorHandler(
    private val callback: (ApiResponse<Items<SubscriptionPaymentItem>>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback.invoke(
            ApiResponse.Error(
                throwable
            )
        )
    }
}
