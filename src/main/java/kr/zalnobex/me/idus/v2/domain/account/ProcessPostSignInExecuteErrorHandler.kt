/*
 * Logs the throwable under a ProcessPostSignInUseCase tag and returns an already completed
 * Completable, so the chain ends without error.
 */
package kr.zalnobex.me.idus.v2.domain.account

import io.reactivex.Completable
import app.logging2.AppLog as ErrorLogger

object ProcessPostSignInExecuteErrorHandler : (Throwable) -> Completable {

    override fun invoke(it: Throwable): Completable {
        ErrorLogger.error("ProcessPostSignInUseCase", it)
        return io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE
    }
}
