/*
 * Asks EventApi whether the user won an event, using the io scheduler, and returns the result to
 * resultCallback on the Android main thread. The callback gets Resource.Success with the
 * response's value, or Resource.Error carrying the thrown error.
 */
package kr.zalnobex.me.idus.domain.event

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.event.VerifyEventResponse
import xd.EventApi

class VerifyWinningEventUseCase(private val api: EventApi) {

    fun verifyWinningEvent(eventId: String,
                       compositeDisposable: CompositeDisposable,
                       resultCallback: (resource.Resource<VerifyEventResponse>) -> Unit) {
        api.verifyWinningEvent(eventId = eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { resultCallback(resource.Resource.Error(it)) }
                .subscribe {
                    resultCallback(resource.Resource.Success(it.value))
                }
                .let(compositeDisposable::add)
    }
}
