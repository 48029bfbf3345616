/*
 * Reports any throwable to the callback for the subscription items list as ApiResponse.Error, with
 * no special case for any status code.
 */
package kr.jalveren.clazz.online.client.domain.subscription

import kr.jalveren.clazz.online.client.api.model.subscription.SubscriptionItem
import kr.jalveren.iduscommon.v2.api.model.Items
import api.ApiResponse

internal class SubscriptionItemsErrorHandler(
    private val callback: (ApiResponse<Items<SubscriptionItem>>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback.invoke(
            ApiResponse.Error(
                throwable
            )
        )
    }
}
