/*
 * Wraps every template response in Resource.Success and passes it to the callback; no field is
 * inspected, so emptiness is left to the receiver.
 */
package kr.zalnobex.me.idus.domain.gift.shop

import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraTemplateResponse
import resource.Resource

/**
 * 선물하기 상점 템플릿 조회 - API 성공 핸들러
 */
internal class ZalnoTraTemplateSuccessHandler(private val callback: (Resource<ZalnoTraTemplateResponse>) -> Unit) :
    (ZalnoTraTemplateResponse) -> Unit {
    override fun invoke(model: ZalnoTraTemplateResponse) {
        val result = Resource.Success(model)
        callback(result)
    }
}
