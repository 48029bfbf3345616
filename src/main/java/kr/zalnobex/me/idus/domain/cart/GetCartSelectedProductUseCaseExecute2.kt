/*
 * Error fallback for a Single of SelectedProductResponse, passed to onErrorResumeNext; it holds no
 * state, so one shared object serves every call.
 */
package kr.zalnobex.me.idus.domain.cart

import io.reactivex.Single

import kotlin.jvm.internal.Lambda

import app.logging2.AppLog as ErrorLogger
import selected.SelectedProductResponse

// Logs the error and resumes with a fallback value.
internal object GetCartSelectedProductUseCaseExecute2 :
    Lambda<Single<SelectedProductResponse>>(1), (Throwable) -> Single<SelectedProductResponse> {

    override fun invoke(error: Throwable): Single<SelectedProductResponse> {
        ErrorLogger.log(error)
        // The stream then ends with SelectedProductResponse(0) instead of failing, so subscribers
        // receive it as an ordinary value.
        return Single.just(SelectedProductResponse(0))
    }
}
