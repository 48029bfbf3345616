/*
 * Converts any Throwable from the template call into Resource.Error and delivers it to the
 * callback as is.
 */
package kr.zalnobex.me.idus.domain.gift.shop

import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraTemplateResponse
import resource.Resource

/**
 * 선물하기 상점 템플릿 조회 - API 에러 핸들러
 */
internal class ZalnoTraTemplateErrorHandler(private val callback: (Resource<ZalnoTraTemplateResponse>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        val result: Resource<ZalnoTraTemplateResponse> = Resource.Error(e)
        callback(result)
    }
}
