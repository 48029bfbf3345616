package kr.jalveren.clazz.online.client.domain.subscription

import api.ApiResponse
import kr.jalveren.iduscommon.v2.api.model.Item

/**
 * 💡 [Throwable] 타입을 [ApiResponse.Error] 에 감싸서 [callback] 에 넘겨줍니다.
 */
class PatchSubscriptionTerminationErrorCallback(
    private val callback: (ApiResponse<Item<Any?>>) -> Unit
) : (Throwable) -> Unit {
    /**
     * Any failure is passed on as an error result and never rethrown, so the caller sees it only
     * through the callback.
     */
    override fun invoke(e: Throwable) {
        callback(ApiResponse.Error(e))
    }
}
