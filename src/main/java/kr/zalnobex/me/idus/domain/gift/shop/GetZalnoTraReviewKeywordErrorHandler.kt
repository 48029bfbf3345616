package kr.zalnobex.me.idus.domain.gift.shop

import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraReviewKeywordResponse
import resource.Resource

/**
 * 선물하기 상점 관련 리뷰 키워드 조회 - API 에러 핸들러
 */
internal class GetZalnoTraReviewKeywordErrorHandler(private val callback: (Resource<ZalnoTraReviewKeywordResponse>) -> Unit) :
    (Throwable) -> Unit {
    /**
     * Every failure is passed to the callback as Resource.Error holding the same throwable; this
     * handler never rethrows it.
     */
    override fun invoke(e: Throwable) {
        val result: Resource<ZalnoTraReviewKeywordResponse> = Resource.Error(e)
        callback(result)
    }
}
