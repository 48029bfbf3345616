/*
 * Looks up an account by sign-up method, SNS id, email and phone number, and routes the outcome to
 * the callback through the two ExistUserInfo handlers.
 */
package kr.zalnobex.me.idus.domain.account

import api2.FindAccountApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.account.SignInResponse
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import app.logging2.AppLog as ErrorLogger
import resource.Resource

class ExistUserInfoUseCase(
    private val accountApis: FindAccountApi
) {

    fun execute(
        method: SignUpMethod,
        snsId: String,
        email: String,
        phoneNumber: String,
        compositeDisposable: CompositeDisposable,
        callback: (result: Resource<SignInResponse>) -> Unit
    ) {

        ErrorLogger.logMessage("sns user 정보 조회 시도 : [$method] : $snsId")

        // The request runs on the io scheduler while both handlers run on the Android main thread.
        // doOnError fires the error handler before the failure reaches the subscriber. The
        // returned Disposable joins the caller's CompositeDisposable, so clearing that container
        // cancels the request.
        accountApis.getSnsAccountInfo(method, snsId, email, phoneNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(ExistUserInfoErrorHandler(callback))
            .subscribe(ExistUserInfoSuccessHandler(callback))
            .apply { compositeDisposable.add(this) }
    }
}
