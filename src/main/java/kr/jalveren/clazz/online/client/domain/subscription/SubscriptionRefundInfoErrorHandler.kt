/*
 * Reports any failure of the refund info request to the callback as ApiResponse.Error carrying the
 * throwable, treating every error type alike.
 */
package kr.jalveren.clazz.online.client.domain.subscription

import kr.jalveren.clazz.online.client.api.model.subscription.SubscriptionRefundInfo
import kr.jalveren.iduscommon.v2.api.model.Item
import api.ApiResponse

internal class SubscriptionRefundInfoErrorHandler (
    private val callback: (ApiResponse<Item<SubscriptionRefundInfo>>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback.invoke(
            ApiResponse.Error(
                throwable
            )
        )
    }
}
