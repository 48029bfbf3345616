/*
 * Logs the map only if it has entries; the optional callback gets ApiResult.Success(Unit) even for
 * a null or empty map.
 */
package kr.jalveren.iduscommon.v2.domain.ab

import result.ApiResult
import app.logging2.AppLog as ErrorLogger

internal class GetAbGroupUseCaseSuccessCallback(private val callback: ((ApiResult<Unit>) -> Unit)?):
    Function1<Map<*, *>?, Unit> {
    override fun invoke(it: Map<*, *>?) {
        if(it?.isNotEmpty() == true) {
            ErrorLogger.log(it.toString())
        }
        callback?.invoke(ApiResult.Success(Unit))
    }
}
