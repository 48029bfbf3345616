/*
 * Reports a failed real-time discovery request by wrapping the received Throwable in Failure and
 * invoking the stored result callback with it, unchanged.
 */
package kr.zalnobex.me.idus.v2.domain.home.discovery

import apiresult.ApiResult
import result.ApiResult.Failure
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.api.model.main.discovery.RealTimeDiscoveryProductResponse

internal class GetRealTimeDiscoveryOnError(private val resultCallback: (ApiResult<Items<RealTimeDiscoveryProductResponse>>) -> Unit) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        resultCallback(Failure(throwable))
    }
}
