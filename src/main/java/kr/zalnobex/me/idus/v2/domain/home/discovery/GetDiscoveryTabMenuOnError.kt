/*
 * Wraps each Throwable it receives in Failure and hands it to the stored result callback for the
 * discovery tab menu request.
 */
package kr.zalnobex.me.idus.v2.domain.home.discovery

import apiresult.ApiResult
import result.ApiResult.Failure
import kr.zalnobex.me.idus.api.model.main.discovery.DiscoveryTabMenuResponse

internal class GetDiscoveryTabMenuOnError(private val resultCallback: (ApiResult<DiscoveryTabMenuResponse>) -> Unit) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        resultCallback(Failure(throwable))
    }
}
