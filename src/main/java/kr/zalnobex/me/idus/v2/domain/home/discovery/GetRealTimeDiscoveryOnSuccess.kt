/*
 * Forwards a nullable page of real-time discovery products as Success only when it holds at least
 * one item; a null page or empty list goes to ErrorHandler.handleError.
 */
package kr.zalnobex.me.idus.v2.domain.home.discovery

import apiresult.ApiResult
import result.ApiResult.Success
import errorhandling.ErrorHandler
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.api.model.main.discovery.RealTimeDiscoveryProductResponse

internal class GetRealTimeDiscoveryOnSuccess(
    private val resultCallback: (ApiResult<Items<RealTimeDiscoveryProductResponse>>) -> Unit
) : (Items<RealTimeDiscoveryProductResponse>?) -> Unit {
    override fun invoke(item: Items<RealTimeDiscoveryProductResponse>?) {
        if (item?.items.isNullOrEmpty()) {
            ErrorHandler.handleError(resultCallback)
        } else {
            // The !! cannot throw: a null item makes item?.items null, which counts as empty
            // above.
            resultCallback(Success(item!!))
        }
    }
}
