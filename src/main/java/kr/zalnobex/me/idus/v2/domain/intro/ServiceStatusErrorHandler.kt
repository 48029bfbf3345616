/*
 * Wraps any Throwable as ApiResult.Failure for the service status callback, passing the error on
 * unchanged.
 */
package kr.zalnobex.me.idus.v2.domain.intro

import result.ApiResult

private class ServiceStatusErrorHandler(private val callback: (ApiResult<IdusMandatory.ServiceStatusInfo>) -> Unit) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        callback(ApiResult.Failure(error))
    }
}
