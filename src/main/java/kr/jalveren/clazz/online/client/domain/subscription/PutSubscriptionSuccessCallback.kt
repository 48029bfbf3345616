/*
 * Unwraps the SubscriptionInfo carried in an Item and passes it as ApiResponse.Success to the
 * callback given at construction.
 */
package kr.jalveren.clazz.online.client.domain.subscription

import api.ApiResponse
import kr.jalveren.clazz.online.client.api.model.subscription.SubscriptionInfo
import kr.jalveren.iduscommon.v2.api.model.Item

/**
 *  💡 [SubscriptionInfo] 타입을 [ApiResponse.Success] 에 감싸서 [callback] 에 넘겨줍니다.
 */
class PutSubscriptionSuccessCallback(private val callback: (ApiResponse<SubscriptionInfo>) -> Unit) :
    (Item<SubscriptionInfo>) -> Unit {
    override fun invoke(item: Item<SubscriptionInfo>) {
        // Only data reaches the callback; the Item wrapper is dropped here.
        callback(ApiResponse.Success(item.data))
    }
}
