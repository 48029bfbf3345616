/*
 * Delivers a showroom product list to the callback as Resource.Success; when products is null or
 * empty, the callback goes to ErrorReporter.reportEmpty rather than to EmptyResultHelper.
 */
package kr.zalnobex.me.idus.domain.gift.shop

import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraProductListResponse
import reporter.ErrorReporter
import resource.Resource

/**
 * 선물하기 쇼룸 조회 - API 성공 핸들러
 */
internal class GetZalnoTraShowroomSuccessHandler(private val callback: (Resource<ZalnoTraProductListResponse>) -> Unit) :
    (ZalnoTraProductListResponse) -> Unit {
    override fun invoke(model: ZalnoTraProductListResponse) {
        val result: Resource<ZalnoTraProductListResponse>
        result = if (model.products.isNullOrEmpty()) {
            ErrorReporter.reportEmpty(callback)
            // Returning here means this handler does not call the callback itself for an empty
            // product list.
            return
        } else {
            Resource.Success(model)
        }

        callback(result)
    }
}
