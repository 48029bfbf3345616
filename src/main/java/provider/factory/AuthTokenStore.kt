package provider.factory

import android.content.Context
import app.reporting2.DeviceEventReporter
import api2.AccountApi
import app.model.AppVersionUtils
import webbridge.WebBridgeAdapter
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import user.session.UserSession

class AuthTokenStore(
    val context: Context,
    val accountApi: AccountApi,
    val updateFcmToken: DeviceEventReporter,
    val recentlyViewedProductManager: WebBridgeAdapter
) {
    /**
     * Formatted as versionName/versionCode, for example "1.2.0/120". It is computed once, when the
     * store is constructed.
     */
    val appVersion: String =
        "${AppVersionUtils.getVersionName(context)}/${AppVersionUtils.getVersionCode(context)}"


    /**
     * Runs the reporter on an io thread. The disposable is not kept, so callers cannot cancel it.
     */
    fun refreshFcmToken() {
        Completable.create { emitter ->
            updateFcmToken.sendEvent(UserSession.deviceToken(), null)
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            // Failures are swallowed; the result is fire-and-forget.
            .onErrorResumeNext { Completable.complete() }
            .subscribe {}
    }

    /**
     * Called when the sign-in screen hands over (signup.flow.SignUpPresenter.clearSession): the
     * device is registered again with its push token for the session now stored. The rest of the
     * post-sign-in work (analytics identity, recently viewed list) runs in
     * app.dispatch3.CallbackDispatcher, which reads this store too.
     */
    fun clear() = refreshFcmToken()
}
