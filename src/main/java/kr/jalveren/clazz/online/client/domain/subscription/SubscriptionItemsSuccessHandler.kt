/*
 * Sends the whole Items wrapper of subscription items to the callback as ApiResponse.Success; it
 * makes no empty check, so an empty or null list still yields Success.
 */
package kr.jalveren.clazz.online.client.domain.subscription

import kr.jalveren.clazz.online.client.api.model.subscription.SubscriptionItem
import kr.jalveren.iduscommon.v2.api.model.Items
import api.ApiResponse

internal class SubscriptionItemsSuccessHandler(
    private val callback: (ApiResponse<Items<SubscriptionItem>>) -> Unit
) : (Items<SubscriptionItem>) -> Unit {

    override fun invoke(items: Items<SubscriptionItem>) {
        callback.invoke(
            ApiResponse.Success(
                items
            )
        )
    }
}
