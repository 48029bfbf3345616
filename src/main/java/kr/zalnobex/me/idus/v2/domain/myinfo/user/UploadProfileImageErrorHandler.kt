/*
 * On a profile image upload error, logs the throwable through the app logger and then passes a
 * Loading result to the callback.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.user

import app.logging2.AppLog as ErrorLogger
import result.ApiResult

internal class UploadProfileImageErrorHandler(
    private val callback: (ApiResult<String>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        ErrorLogger.logException(p1)
        callback(ApiResult.Loading())
    }
}
