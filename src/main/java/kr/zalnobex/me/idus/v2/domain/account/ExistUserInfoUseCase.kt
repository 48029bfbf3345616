/*
 * Asks the account API whether a user record exists for a sign-up method, SNS id, email and phone
 * number, and reports the outcome as ApiResult<SignInResponse>. The request runs on the IO
 * scheduler and the callback fires on the Android main thread. The subscription joins the caller's
 * CompositeDisposable, so disposing that container cancels a pending lookup.
 */
package kr.zalnobex.me.idus.v2.domain.account

import result.ApiResult
import handler.ErrorHandler
import app.logging2.AppLog as ErrorLogger
import api.AccountApis
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.jalveren.account.api.enums.SignUpMethod
import kr.jalveren.account.api.model.Items
import kr.jalveren.account.api.model.SignInResponse
import kr.jalveren.iduscommon.improvement.api.exception.ExceptionType
import kr.jalveren.iduscommon.improvement.api.exception.NewInternalServerException

class ExistUserInfoUseCase(private val accountApis: AccountApis) {
    /**
     * 실제 유저 데이터 튜플 있는지?
     */
    fun checkExistUser(
        method: SignUpMethod,
        snsId: String,
        email: String,
        phoneNumber: String,
        compositeDisposable: CompositeDisposable,
        callback: (ApiResult<SignInResponse>) -> Unit
    ) {
        ErrorLogger.info("sns user 정보 조회 시도 : [$method] : $snsId")
        accountApis.existUserInfo(method, snsId, email, phoneNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { e: Throwable ->
                val exceptionType = (e as? NewInternalServerException)?.exceptionType
                ErrorLogger.info("sns user 정보 조회 시도 error : $exceptionType")
                when (exceptionType) {
                    // A not-found user is handed to ErrorHandler together with the callback,
                    // rather than reported as the original throwable.
                    ExceptionType.IsNotFoundUserInfoException -> {
                        ErrorHandler.handle(callback)
                    }
                    // Duplicate email or cellphone errors pass the original throwable, just as the
                    // else branch does.
                    ExceptionType.DuplicateEmailException,
                    ExceptionType.DuplicateCellphoneException -> {
                        callback(ApiResult.Failure(e))
                    }
                    else -> {
                        callback(ApiResult.Failure(e))
                    }
                }
            }.subscribe { item: Items<SignInResponse> ->
                item.item?.apply {
                    callback(ApiResult.Success(this))
                } ?: ErrorHandler.handle(callback)
            }.let { compositeDisposable.add(it) }
    }
}
