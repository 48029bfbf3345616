/*
 * Passes every sticky header response to the callback as Resource.Success without checking any of
 * its fields.
 */
package kr.zalnobex.me.idus.domain.gift.shop

import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraStickyHeaderResponse
import resource.Resource

/**
 * 선물하기 상점 StickyHeader 조회 - API 성공 핸들러
 */
internal class GetZalnoTraStickyHeaderSuccessHandler(private val callback: (Resource<ZalnoTraStickyHeaderResponse>) -> Unit) :
    (ZalnoTraStickyHeaderResponse) -> Unit {
    override fun invoke(model: ZalnoTraStickyHeaderResponse) {
        // With no empty check, a response with empty content still counts as success.
        val result = Resource.Success(model)
        callback(result)
    }
}
