/*
 * Requests that an email be sent to the given address and reports the response through an
 * ApiResult callback. The request runs on the IO scheduler and the callback fires on the Android
 * main thread. The subscription joins the caller's CompositeDisposable, so disposing that
 * container cancels the request.
 */
package kr.zalnobex.me.idus.v2.domain.account

import result.ApiResult
import api.AccountApis
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.jalveren.account.api.model.find.SendEmailResponse
import kr.jalveren.iduscommon.v2.api.model.Item

class SendEmailForFindAccountUseCase(
    private val api: AccountApis
) {
    fun sendEmail(
        email: String,
        compositeDisposable: CompositeDisposable,
        callback: (ApiResult<SendEmailResponse>) -> Unit
    ) {
        // Errors reach the callback from doOnError as the original throwable; a success passes the
        // unwrapped item.
        api.sendEmail(email)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { e: Throwable ->
                callback(ApiResult.Failure(e))
            }
            .subscribe { item: Item<SendEmailResponse> ->
                callback(ApiResult.Success(item.item))
            }.let { compositeDisposable.add(it) }
    }
}
