/*
 * Looks up an account by SNS identity on an io thread and delivers the SignInResponse to the
 * callback on the main thread.
 */
package provider.factory

import callback.Callback
import app.cart.usecase.ResponseMapper
import app.logging2.AppLog
import app.util.Result2
import api2.FindAccountApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinutils.Unit
import kr.zalnobex.me.idus.api.model.account.SignInResponse
import kr.zalnobex.me.idus.domain.signin.SignUpMethod

class SignInUseCase(
    val accountApis: FindAccountApi
) {
    fun signInWithSns(
        method: SignUpMethod,
        snsId: String,
        email: String,
        phoneNumber: String,
        compositeDisposable: CompositeDisposable,
        callback: Callback<Result2<SignInResponse>, Unit>
    ) {
        AppLog.logInfo("sns user 정보 조회 시도 : [$method] : $snsId")
        val onError = ResponseMapper(2, callback)
        // The subscription is added to the caller's CompositeDisposable, so disposing that
        // container stops the callback from firing.
        compositeDisposable.add(
            accountApis.getSnsAccountInfo(method, snsId, email, phoneNumber)
                .map { checkNotNull(it.signInResponse) { "no account in the response" } }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { onError(it) }
                .subscribe { callback(Result2.Success(it)) }
        )
    }
}
