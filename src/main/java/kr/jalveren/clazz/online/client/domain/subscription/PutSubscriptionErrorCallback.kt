/*
 * Wraps any Throwable it receives in ApiResponse.Error and passes it to the callback given at
 * construction.
 */
package kr.jalveren.clazz.online.client.domain.subscription

import api.ApiResponse
import kr.jalveren.clazz.online.client.api.model.subscription.SubscriptionInfo

/**
 * 💡 [Throwable] 타입을 [ApiResponse.Error] 에 감싸서 [callback] 에 넘겨줍니다.
 */
class PutSubscriptionErrorCallback(
    private val callback: (ApiResponse<SubscriptionInfo>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback(ApiResponse.Error(e))
    }
}
