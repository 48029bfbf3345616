/*
 * Loads one anniversary by id and pass on an IO thread and delivers it to the callback on the main
 * thread as Result2.Success. An error is wrapped as Result2.Failure in doOnError, before the
 * stream terminates.
 */
package app.survey

import api2.FriendAnniversaryApi
import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SurveyLoader(private val apis: FriendAnniversaryApi) {

    fun load(
        id: Long,
        pass: String,
        compositeDisposable: CompositeDisposable,
        callback: (Result2<Any>) -> Unit,
    ) {
        // The caller's CompositeDisposable owns the subscription, so clearing it drops the request
        // and its callback.
        compositeDisposable.add(
            apis.getAnniversary(
                id,
                pass
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    // The failure is wrapped inline here, which gives the same Result2.Failure a
                    // kind 0 ResultMapper would produce.
                    callback.invoke(
                        Result2.Failure(
                            it
                        )
                    )
                }
                .subscribe {
                    callback.invoke(
                        Result2.Success(
                            it
                        )
                    )
                }
        )
    }
}
