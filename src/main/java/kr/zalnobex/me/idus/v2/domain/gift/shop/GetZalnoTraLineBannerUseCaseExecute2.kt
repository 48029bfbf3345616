/*
 * Passes every line banner response it receives to the callback as ApiResult.Success, with no
 * check of its contents.
 */
package kr.zalnobex.me.idus.v2.domain.gift.shop

import result.ApiResult
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraLineBannerResponse

internal class GetZalnoTraLineBannerUseCaseExecute2(
    private val callback: (ApiResult<ZalnoTraLineBannerResponse?>) -> Unit
) : (ZalnoTraLineBannerResponse) -> Unit {

    override fun invoke(bannerResponse: ZalnoTraLineBannerResponse) {
        callback.invoke(ApiResult.Success(bannerResponse))
    }
}
