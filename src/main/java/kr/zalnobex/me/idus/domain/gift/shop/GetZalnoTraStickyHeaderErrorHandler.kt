/*
 * Wraps any Throwable from the sticky header call in Resource.Error and hands it to the callback
 * unchanged.
 */
package kr.zalnobex.me.idus.domain.gift.shop

import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraStickyHeaderResponse
import resource.Resource

/**
 * 선물하기 상점 StickyHeader 조회 - API 에러 핸들러
 */
internal class GetZalnoTraStickyHeaderErrorHandler(private val callback: (Resource<ZalnoTraStickyHeaderResponse>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        val result: Resource<ZalnoTraStickyHeaderResponse> = Resource.Error(e)
        callback(result)
    }
}
