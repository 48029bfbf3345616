/*
 * Sends subscription payments to the callback as Empty when the items list is null or empty, and
 * otherwise as Success with the whole Items wrapper.
 */
package kr.jalveren.clazz.online.client.domain.subscription

import kr.jalveren.clazz.online.client.api.model.subscription.SubscriptionPaymentItem
import kr.jalveren.iduscommon.v2.api.model.Items
import api.ApiResponse

internal class SubscriptionPaymentsResultHandler(
    private val callback: (ApiResponse<Items<SubscriptionPaymentItem>>) -> Unit
) : (Items<SubscriptionPaymentItem>) -> Unit {

    override fun invoke(result: Items<SubscriptionPaymentItem>) {
        // isNullOrEmpty covers both null and zero-size lists; for example, items = [] gives Empty.
        result.items.isNullOrEmpty().let { isEmpty ->
            if (isEmpty) {
                callback.invoke(ApiResponse.Empty())
            } else {
                callback.invoke(
                    ApiResponse.Success(
                        result
                    )
                )
            }
        }
    }
}
