/*
 * Passes the Item wrapper of a SubscriptionItem to the callback as ApiResponse.Success without
 * unwrapping it, so the receiver reads the item from the wrapper itself.
 */
package kr.jalveren.clazz.online.client.domain.subscription

import kr.jalveren.clazz.online.client.api.model.subscription.SubscriptionItem
import kr.jalveren.iduscommon.v2.api.model.Item
import api.ApiResponse

internal class LongestSubscriptionItemSuccessHandler(
    private val callback: (ApiResponse<Item<SubscriptionItem>>) -> Unit
) : (Item<SubscriptionItem>) -> Unit {

    override fun invoke(item: Item<SubscriptionItem>) {
        callback.invoke(
            ApiResponse.Success(
                item
            )
        )
    }
}
