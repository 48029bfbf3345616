/*
 * Behaves like ProcessPostSignInErrorHandler: it logs under the same ProcessPostSignInUseCase tag
 * and swallows the error by returning Completable.complete().
 */
package kr.zalnobex.me.idus.domain.account

import io.reactivex.Completable
import app.logging2.AppLog as ErrorLogger

internal object ProcessPostSignInPostProcessErrorHandler : (Throwable) -> Completable {

    override fun invoke(throwable: Throwable): Completable {
        ErrorLogger.logError("ProcessPostSignInUseCase", throwable)
        return Completable.complete()
    }
}
