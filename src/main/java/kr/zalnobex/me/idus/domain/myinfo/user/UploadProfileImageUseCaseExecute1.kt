/*
 * Logs the Throwable, then sends Resource.Loading rather than Resource.Error, so the callback
 * never receives the exception.
 */
package kr.zalnobex.me.idus.domain.myinfo.user

import app.logging2.AppLog as ErrorLogger
import resource.Resource

internal class UploadProfileImageUseCaseExecute1(private val callback: (Resource<String>) -> Unit) : (Throwable) -> Unit{
    override fun invoke(it: Throwable) {
        ErrorLogger.logError(it)
        callback(Resource.Loading())
    }

}
