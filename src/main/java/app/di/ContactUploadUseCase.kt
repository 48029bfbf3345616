package app.di

import android.content.Context
import app.dispatch.DelegatingCallback
import app.dispatch.IndexedMapper
import app.dispatch3.ShowroomResultHandler
import app.observer.IndexedAction
import app.observer.IndexedAdapter
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleObserveOn
import api2.FriendAnniversaryApi

class ContactUploadUseCase(
    val context: Context,
    val apis: FriendAnniversaryApi,
) {
    /**
     * Reads contacts off the main thread, uploads them and delivers the result on the main thread.
     */
    fun fetchAndUploadContacts(compositeDisposable: io.reactivex.disposables.a_2, callback: ro.k_2<Any?, Any?>) {
        // Adding the subscription to compositeDisposable lets disposing the container cancel the
        // job.
        compositeDisposable.b(
            io.reactivex.internal.operators.single.a_2(
                SingleObserveOn(
                    SingleFlatMap(
                        io.reactivex.internal.operators.single.e_2(ContactUploadTask(0, this))
                            .g(io.reactivex.schedulers.a_2.c),
                        IndexedAdapter(
                            4,
                            IndexedAction(4, this)
                        )
                    ),
                    io.reactivex.android.schedulers.a_2.a()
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
