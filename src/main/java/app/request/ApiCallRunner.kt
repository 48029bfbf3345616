/*
 * Sends a flag for an identity through an IdusApi call on an IO thread, then hands the outcome to
 * the callback on the main thread.
 */
package app.request

import app.camera.api.ActionCallback
import callback.Callback
import app.di.ResultForwarder
import app.network.api.IdusApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ApiCallRunner(val api: IdusApi) {
    fun sendPreference(identity: String, enable: Boolean, callback: Callback<Any?, Any?>) {
        // enable true becomes 1 and false becomes 0. Errors pass to ResultForwarder(14, callback),
        // emitted values to ActionCallback(1, callback).
        api.deleteComment(identity, if (enable) 1 else 0).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { ResultForwarder(14, callback)(it) }.subscribe(ActionCallback(1, callback))
    }
}
