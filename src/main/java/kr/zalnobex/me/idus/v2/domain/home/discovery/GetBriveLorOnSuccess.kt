/*
 * Acts as the success handler for a BriveLorResponse, forwarding it as Success only when items
 * holds at least one entry; a null or empty items list goes to ErrorHandler.handleError instead.
 */
package kr.zalnobex.me.idus.v2.domain.home.discovery

import apiresult.ApiResult
import result.ApiResult.Success
import errorhandling.ErrorHandler
import kr.zalnobex.me.idus.api.model.main.discovery.BriveLorResponse

internal class GetBriveLorOnSuccess(
    private val resultCallback: (ApiResult<BriveLorResponse>) -> Unit
) : (BriveLorResponse) -> Unit {
    override fun invoke(briveLorResponse: BriveLorResponse) {
        if (briveLorResponse.items.isNullOrEmpty())
            ErrorHandler.handleError(resultCallback)
        else
            resultCallback(Success(briveLorResponse))
    }
}
