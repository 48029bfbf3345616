/*
 * Sends an email and password sign-in request off the main thread and routes the outcome back on
 * the main thread, through ResponseCallbackMapper for replies and ResponseCallback for errors.
 */
package provider.factory

import android.util.Base64
import callback.Callback
import app.cart.usecase.ResponseCallback
import app.util.Result2
import api2.AccountApi
import webbridge.WebBridgeAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinutils.Unit
import kr.zalnobex.me.idus.domain.signin.SignUpMethod

class SignUpRequest(
    val accountApi: AccountApi,
    val recentlyViewedProductManager: WebBridgeAdapter
) {
    fun signUpWithEmail(
        email: String,
        password: String,
        signUpMethod: SignUpMethod,
        compositeDisposable: CompositeDisposable,
        callback: Callback<Result2<*>, Unit>
    ) {
        val onError = ResponseCallback(signUpMethod, 1, callback)
        // Id 0 makes the mapper expect an Items wrapper and forward its SignInResponse as Success.
        val onResponse = ResponseCallbackMapper(0, callback)
        // Kotlin's toByteArray uses UTF-8, and Android Base64 without NO_WRAP appends a newline,
        // which trim removes; for example, "abc" is sent as "YWJj".
        compositeDisposable.add(
            accountApi.signInWithPassword(
                signUpMethod,
                email,
                // The password is sent Base64-encoded with the URL-safe alphabet
                Base64.encodeToString(password.toByteArray(), Base64.URL_SAFE).trim(),
                recentlyViewedProductManager.getRecentProductUuidsJson(),
                true,
                0,
                "A"
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { onError(it) }
                .subscribe { onResponse(it) }
        )
    }
}
