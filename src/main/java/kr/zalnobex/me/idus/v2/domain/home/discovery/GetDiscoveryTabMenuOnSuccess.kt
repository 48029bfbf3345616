/*
 * Passes every DiscoveryTabMenuResponse it receives to the result callback as Success, with no
 * check of its content, so an empty menu still arrives as Success.
 */
package kr.zalnobex.me.idus.v2.domain.home.discovery

import apiresult.ApiResult
import result.ApiResult.Success
import kr.zalnobex.me.idus.api.model.main.discovery.DiscoveryTabMenuResponse

internal class GetDiscoveryTabMenuOnSuccess(
    private val resultCallback: (ApiResult<DiscoveryTabMenuResponse>) -> Unit
) : (DiscoveryTabMenuResponse) -> Unit {
    override fun invoke(item: DiscoveryTabMenuResponse) {
        resultCallback(Success(item))
    }
}
