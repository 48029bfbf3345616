/*
 * Fetches the anniversary reward info on an IO thread and passes it to the callback on the main
 * thread as Result2.Success. Errors go through a kind 0 ResultMapper, which wraps the throwable as
 * Result2.Failure.
 */
package app.survey

import api2.FriendAnniversaryApi
import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class CategoryLoader(private val apis: FriendAnniversaryApi) {

    fun load(
        compositeDisposable: CompositeDisposable,
        callback: (Result2<Any>) -> Unit
    ) {
        val onError = ResultMapper(0, callback)
        // Adding the subscription to the caller's CompositeDisposable lets the caller dispose it
        // and stop any pending callback.
        compositeDisposable.add(
            apis.getAnniversaryRewardInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    onError(it)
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
