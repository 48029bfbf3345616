/*
 * Passes a sent gift list response to the callback as Resource.Success when it has items; a null
 * or empty items list goes to EmptyResultHelper instead.
 */
package kr.zalnobex.me.idus.domain.gift.shop

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraSentGiftListResponse
import resource.Resource

/**
 * 선물하기 보낸 선물 목록 API 성공 핸들러
 */
internal class GetZalnoTraSentGiftListSuccessHandler(private val callback: (Resource<ZalnoTraSentGiftListResponse>) -> Unit) :
    (ZalnoTraSentGiftListResponse) -> Unit {
    override fun invoke(model: ZalnoTraSentGiftListResponse) {

        val result: Resource<ZalnoTraSentGiftListResponse>
        result = if (model.items.isNullOrEmpty()) {
            EmptyResultHelper.notifyEmpty(callback)
            // The early return means the callback call at the end runs only for a non-empty list.
            return
        } else {
            Resource.Success(model)
        }

        callback(result)
    }
}
