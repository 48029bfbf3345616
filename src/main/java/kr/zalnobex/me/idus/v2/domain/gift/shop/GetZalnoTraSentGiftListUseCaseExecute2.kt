package kr.zalnobex.me.idus.v2.domain.gift.shop

import result.ApiResult
import kr.zalnobex.me.idus.v2.api.model.gift.shop.ZalnoTraSentGiftListResponse
import usecase.onEmptyResponse

internal class GetZalnoTraSentGiftListUseCaseExecute2(
    private val callback: (ApiResult<ZalnoTraSentGiftListResponse>) -> Unit
) : (ZalnoTraSentGiftListResponse) -> Unit {

    /**
     * A null or empty items list is reported through onEmptyResponse instead of Success.
     */
    override fun invoke(it: ZalnoTraSentGiftListResponse) {
        if (it.items.isNullOrEmpty()) callback.onEmptyResponse()
        else callback.invoke(ApiResult.Success(it))
    }
}
