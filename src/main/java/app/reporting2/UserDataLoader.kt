/*
 * Sends a phone-number update for a user and reports the result to an optional callback.
 */
package app.reporting2

import api2.MiscApi
import app.callback3.Callback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserDataLoader(val apis: MiscApi) {

    fun loadUser(userUuid: String, mobileNumber: String?, callback: Callback?) {
        // Runs on the io thread; the callback runs on the main thread, ignoring the response.
        apis.updatePhoneNumber(userUuid, mobileNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { callback?.onError(it) }
            .subscribe { _ -> callback?.execute() }
    }
}
