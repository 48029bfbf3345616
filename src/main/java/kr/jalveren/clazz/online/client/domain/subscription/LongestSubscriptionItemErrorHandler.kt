/*
 * Reports any failure to the callback as ApiResponse.Error holding the throwable; every error type
 * is treated the same, and none is mapped to Empty.
 */
package kr.jalveren.clazz.online.client.domain.subscription

import kr.jalveren.clazz.online.client.api.model.subscription.SubscriptionItem
import kr.jalveren.iduscommon.v2.api.model.Item
import api.ApiResponse

internal class LongestSubscriptionItemErrorHandler(
    private val callback: (ApiResponse<Item<SubscriptionItem>>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback.invoke(
            ApiResponse.Error(
                throwable
            )
        )
    }
}
