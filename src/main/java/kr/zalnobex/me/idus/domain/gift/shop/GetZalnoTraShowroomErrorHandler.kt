/*
 * Turns any Throwable from the showroom call into Resource.Error and passes it directly to the
 * callback.
 */
package kr.zalnobex.me.idus.domain.gift.shop

import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraProductListResponse
import resource.Resource

/**
 * 선물하기 쇼룸 조회 - API 에러 핸들러
 */
internal class GetZalnoTraShowroomErrorHandler(private val callback: (Resource<ZalnoTraProductListResponse>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        val result: Resource<ZalnoTraProductListResponse> = Resource.Error(e)
        callback(result)
    }
}
