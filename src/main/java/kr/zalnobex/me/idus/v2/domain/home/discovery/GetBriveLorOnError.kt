/*
 * Turns a failed BriveLor request into a result: the received Throwable is wrapped in Failure and
 * passed to the stored result callback unchanged.
 */
package kr.zalnobex.me.idus.v2.domain.home.discovery

import apiresult.ApiResult
import result.ApiResult.Failure
import kr.zalnobex.me.idus.api.model.main.discovery.BriveLorResponse

internal class GetBriveLorOnError(
    private val resultCallback: (ApiResult<BriveLorResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        resultCallback(Failure(throwable))
    }
}
