/*
 * Logs a non-empty response map as a message, then signals Resource.Success(Unit) to the optional
 * callback; the map's contents never reach the callback.
 */
package kr.zalnobex.me.idus.domain.ab

import app.logging2.AppLog as ErrorLogger
import resource.Resource

internal class GetAbGroupSuccessHandler(
    private val callback: ((result: Resource<Unit>) -> Unit)?
) : (Map<Any, Any>?) -> Unit {

    override fun invoke(data: Map<Any, Any>?) {
        // isNullOrEmpty skips logging for both a null map and an empty one.
        if (!data.isNullOrEmpty()) {
            ErrorLogger.logMessage(data.toString())
        }
        callback?.invoke(Resource.Success(Unit))
    }
}
