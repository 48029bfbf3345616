/*
 * Unwraps a generic Item from the review keyword call as a ZalnoTraReviewKeywordResponse and
 * passes it to the callback as Resource.Success, unless its keyword list is null or empty.
 */
package kr.zalnobex.me.idus.domain.gift.shop

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraReviewKeywordResponse
import resource.Resource

/**
 * 선물하기 상점 관련 리뷰 키워드 조회 - API 성공 핸들러
 */
internal class GetZalnoTraReviewKeywordSuccessHandler(private val callback: (Resource<ZalnoTraReviewKeywordResponse>) -> Unit) : (Item<*>) -> Unit {
    override fun invoke(item: Item<*>) {
        // The cast throws if item.data is null or not a ZalnoTraReviewKeywordResponse.
        val model = item.data as ZalnoTraReviewKeywordResponse
        val result: Resource<ZalnoTraReviewKeywordResponse>
        result = if (model.keywords.isNullOrEmpty()) {
            EmptyResultHelper.notifyEmpty(callback)
            // Returning here skips the final callback, so an empty result reaches the callback
            // only through EmptyResultHelper.
            return
        } else {
            Resource.Success(model)
        }

        callback(result)
    }
}
