package kr.zalnobex.me.idus.v2.domain.gift.shop

import result.ApiResult
import kr.zalnobex.me.idus.v2.api.model.gift.shop.ZalnoTraMainBannerResponse
import usecase.onEmptyResponse

internal class GetZalnoTraMainBannerUseCaseExecute2(
    private val callback: (ApiResult<ZalnoTraMainBannerResponse>) -> Unit
) : (ZalnoTraMainBannerResponse) -> Unit {

    /**
     * A null or empty items list is reported through onEmptyResponse instead of Success.
     */
    override fun invoke(it: ZalnoTraMainBannerResponse) {
        if (it.items.isNullOrEmpty()) callback.onEmptyResponse()
        else callback.invoke(ApiResult.Success(it))
    }
}
