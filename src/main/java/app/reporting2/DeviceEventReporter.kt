/*
 * Registers this device with the backend, choosing the guest or signed-in call by session, and
 * reports the outcome to an optional callback.
 */
package app.reporting2

import android.os.Build
import api2.MiscApi
import app.callback3.Callback
import app.session.UserSession
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DeviceEventReporter(val apis: MiscApi) {

    fun sendEvent(firebaseSession: String?, callback: Callback?) {
        // A missing udid becomes an empty string.
        val udid = UserSession.getUdid() ?: ""
        // The guest call sends no udid.
        val observable = if (UserSession.isGuest()) {
            apis.addGuestDevice(firebaseSession, "4.145.0", Build.MODEL, "A", 0)
        } else {
            apis.addDevice(firebaseSession, udid, "4.145.0", Build.MODEL, "A", 0)
        }

        // The request runs on the io thread; a failure reaches onError and success calls execute,
        // on the main thread.
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { callback?.onError(it) }
            .subscribe { callback?.execute() }
    }
}
