package kr.jalveren.clazz.online.client.domain.subscription

import api.ApiResponse
import kr.jalveren.iduscommon.v2.api.model.Item

/**
 *  💡 [Item] 타입의 응답을 [ApiResponse.Success] 에 감싸서 [callback] 에 넘겨줍니다.
 */
class PatchSubscriptionTerminationSuccessCallback(
    private val callback: (ApiResponse<Item<Any?>>) -> Unit
) : (Item<Any?>) -> Unit {
    /**
     * The whole item, not only its data, is wrapped, since the callback is typed on Item.
     */
    override fun invoke(item: Item<Any?>) {
        callback(ApiResponse.Success(item))
    }
}
