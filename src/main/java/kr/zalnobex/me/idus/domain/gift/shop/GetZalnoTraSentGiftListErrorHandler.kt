/*
 * Wraps any Throwable from the sent gift list call in Resource.Error and hands it straight to the
 * callback, with no filtering or retry.
 */
package kr.zalnobex.me.idus.domain.gift.shop

import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraSentGiftListResponse
import resource.Resource

/**
 * 선물하기 보낸 선물 목록 API 에러 핸들러
 */
internal class GetZalnoTraSentGiftListErrorHandler(private val callback: (Resource<ZalnoTraSentGiftListResponse>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        val result: Resource<ZalnoTraSentGiftListResponse> = Resource.Error(e)
        callback(result)
    }
}
