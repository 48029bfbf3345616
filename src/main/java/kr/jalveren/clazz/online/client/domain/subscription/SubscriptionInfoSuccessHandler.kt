/*
 * Unwraps the Item wrapper and sends its inner SubscriptionInfo to the callback as
 * ApiResponse.Success, unlike the handlers here that pass the wrapper itself.
 */
package kr.jalveren.clazz.online.client.domain.subscription

import kr.jalveren.clazz.online.client.api.model.subscription.SubscriptionInfo
import kr.jalveren.iduscommon.v2.api.model.Item
import api.ApiResponse

internal class SubscriptionInfoSuccessHandler(
    private val callback: (ApiResponse<SubscriptionInfo>) -> Unit
) : (Item<SubscriptionInfo>) -> Unit {

    override fun invoke(item: Item<SubscriptionInfo>) {
        callback.invoke(
            ApiResponse.Success(
                item.item
            )
        )
    }
}
