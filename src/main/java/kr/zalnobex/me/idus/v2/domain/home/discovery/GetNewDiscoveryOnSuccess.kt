/*
 * Forwards a nullable page of new-discovery products as Success only when it holds at least one
 * item; a null page or empty list goes to ErrorHandler.handleError.
 */
package kr.zalnobex.me.idus.v2.domain.home.discovery

import apiresult.ApiResult
import result.ApiResult.Success
import errorhandling.ErrorHandler
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.api.model.main.discovery.NewDiscoveryProductResponse

internal class GetNewDiscoveryOnSuccess(
    private val resultCallback: (ApiResult<Items<NewDiscoveryProductResponse>>) -> Unit
) : (Items<NewDiscoveryProductResponse>?) -> Unit {
    override fun invoke(item: Items<NewDiscoveryProductResponse>?) {
        if (item?.items.isNullOrEmpty()) {
            ErrorHandler.handleError(resultCallback)
        } else {
            // The !! cannot throw: a null item makes item?.items null, which counts as empty
            // above.
            resultCallback(Success(item!!))
        }
    }
}
