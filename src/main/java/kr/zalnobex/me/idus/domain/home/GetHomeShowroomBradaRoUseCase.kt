/*
 * Loads a HomeShowroomResponse from getShowroomBradaRo at the given URL and delivers it as a
 * Resource: failures go to ShowroomBradaRoErrorCallback and results go to
 * ShowroomBradaRoSuccessCallback, both on the main thread.
 */
package kr.zalnobex.me.idus.domain.home

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.main.HomeShowroomResponse
import qe.Resource
import xd.HomeApi

class GetHomeShowroomBradaRoUseCase(val api: HomeApi) {
    fun execute(
        apiUrl: String,
        compositeDisposable: CompositeDisposable,
        callback: (Resource<HomeShowroomResponse>) -> Unit
    ) {
        val disposable = api.getShowroomBradaRo(apiUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(ShowroomBradaRoErrorCallback(callback))
            .subscribe(ShowroomBradaRoSuccessCallback(callback))
        // Registering the subscription here lets the caller cancel the request by clearing the
        // composite.
        compositeDisposable.add(disposable)
    }
}
