/*
 * Runs the ContactUploadTask contact scan on the io scheduler, then passes the resulting list to
 * the IndexedAdapter(4, ResponseDispatcher(4, this)) flatMap step and delivers the outcome on the
 * Android main thread. Errors first reach DelegatingCallback(4, ResultForwarder(0, callback)),
 * whose forwarder wraps a Throwable in ApiResult.Failure. Successes go to IndexedMapper(5,
 * ShowroomResultHandler(1, callback)).
 */
package app.di

import android.content.Context
import app.dispatch.DelegatingCallback
import app.dispatch.IndexedMapper
import app.dispatch3.ShowroomResultHandler
import app.observer.ResponseDispatcher
import app.observer.IndexedAdapter
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleObserveOn
import api2.FriendAnniversaryApi

class ContactUploadUseCase(
    val context: Context,
    val apis: FriendAnniversaryApi,
) {
    fun fetchAndUploadContacts(compositeDisposable: io.reactivex.disposables.CompositeDisposable, callback: (Any?) -> Unit) {
        // Nothing runs until subscribe is called here. The resulting subscription is added to
        // compositeDisposable, so disposing or clearing it cancels the scan and the following
        // step.
        compositeDisposable.add(
            io.reactivex.internal.operators.single.SingleDoOnError(
                SingleObserveOn(
                    SingleFlatMap(
                        io.reactivex.internal.operators.single.SingleFromCallable(ContactUploadTask(0, this))
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io()),
                        IndexedAdapter(
                            4,
                            ResponseDispatcher(4, this)
                        )
                    ),
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                ),
                DelegatingCallback(
                    4,
                    ResultForwarder(0, callback)
                )
            )
                .subscribe(
                    IndexedMapper(
                        5,
                        ShowroomResultHandler(
                            1,
                            callback
                        )
                    )
                )
        )
    }
}
