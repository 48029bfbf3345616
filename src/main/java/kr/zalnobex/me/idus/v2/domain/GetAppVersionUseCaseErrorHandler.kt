/*
 * Turns an error from the app version request into an ApiResult.Failure that carries the original
 * throwable, for the callback.
 */
package kr.zalnobex.me.idus.v2.domain

import kr.zalnobex.me.idus.improvement.api.data.sideMenu.AppVersion
import result.ApiResult

internal class GetAppVersionUseCaseErrorHandler(
    private val callback: (ApiResult<AppVersion>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback.invoke(ApiResult.Failure(e))
    }
}
