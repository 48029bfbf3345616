/*
 * Reports a failed new-discovery request by wrapping the Throwable in Failure and invoking the
 * stored result callback with it, without any filtering.
 */
package kr.zalnobex.me.idus.v2.domain.home.discovery

import apiresult.ApiResult
import result.ApiResult.Failure
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.api.model.main.discovery.NewDiscoveryProductResponse

internal class GetNewDiscoveryOnError(private val resultCallback: (ApiResult<Items<NewDiscoveryProductResponse>>) -> Unit) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        resultCallback(Failure(throwable))
    }
}
