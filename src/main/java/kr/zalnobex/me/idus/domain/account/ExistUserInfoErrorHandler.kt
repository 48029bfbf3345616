/*
 * Turns a failed user-info lookup into a callback result: only a NewInternalServerException typed
 * IsNotFoundUserInfoException goes to ErrorReporter.report with the callback, and every other
 * throwable becomes a Resource.Error.
 */
package kr.zalnobex.me.idus.domain.account

import kr.zalnobex.me.idus.api.model.account.SignInResponse
import kr.zalnobex.me.idus.legacy.base.exception.ExceptionType
import kr.zalnobex.me.idus.legacy.base.exception.NewInternalServerException
import app.logging2.AppLog as ErrorLogger
import reporting.ErrorReporter
import resource.Resource

internal class ExistUserInfoErrorHandler(
    private val callback: (result: Resource<SignInResponse>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // This is null for any throwable that is not a NewInternalServerException, so such
        // throwables fall to the else branch.
        val throwExType = (throwable as? NewInternalServerException)?.exceptionType

        ErrorLogger.logMessage("sns user 정보 조회 시도 error : $throwExType")

        if (throwExType == ExceptionType.IsNotFoundUserInfoException) {
            ErrorReporter.report(callback)
        } else {
            callback.invoke(Resource.Error(throwable))
        }
    }
}
