/*
 * Passes the Item wrapper of SubscriptionRefundInfo to the callback as ApiResponse.Success,
 * keeping the wrapper rather than unwrapping it as the subscription info handler does.
 */
package kr.jalveren.clazz.online.client.domain.subscription

import kr.jalveren.clazz.online.client.api.model.subscription.SubscriptionRefundInfo
import kr.jalveren.iduscommon.v2.api.model.Item
import api.ApiResponse

internal class SubscriptionRefundInfoSuccessHandler (
    private val callback: (ApiResponse<Item<SubscriptionRefundInfo>>) -> Unit
) : (Item<SubscriptionRefundInfo>) -> Unit {

    override fun invoke(item: Item<SubscriptionRefundInfo>) {
        callback.invoke(
            ApiResponse.Success(
                item
            )
        )
    }
}
