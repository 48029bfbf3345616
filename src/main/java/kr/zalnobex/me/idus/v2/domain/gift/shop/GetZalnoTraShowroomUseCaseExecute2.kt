package kr.zalnobex.me.idus.v2.domain.gift.shop

import result.ApiResult
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraProductListResponse
import usecase.onEmptyResponse

internal class GetZalnoTraShowroomUseCaseExecute2(
    private val callback: (ApiResult<ZalnoTraProductListResponse>) -> Unit
) : (ZalnoTraProductListResponse) -> Unit {

    /**
     * A null or empty products list is reported through onEmptyResponse instead of Success.
     */
    override fun invoke(it: ZalnoTraProductListResponse) {
        if (it.products.isNullOrEmpty()) callback.onEmptyResponse()
        else callback.invoke(ApiResult.Success(it))
    }
}
