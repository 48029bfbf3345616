/*
 * Loads a HomeShowroomResponse from getShowroom at the given URL, fetching on the IO scheduler and
 * handing failures to ShowroomErrorCallback and results to ShowroomSuccessCallback on the main
 * thread.
 */
package kr.zalnobex.me.idus.domain.home

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.main.HomeShowroomResponse
import qe.Resource
import xd.HomeApi

class GetHomeShowroomUseCase(val api: HomeApi) {
    fun execute(
        apiUrl: String,
        compositeDisposable: CompositeDisposable,
        callback: (Resource<HomeShowroomResponse>) -> Unit
    ) {
        val disposable = api.getShowroom(apiUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(ShowroomErrorCallback(callback))
            .subscribe(ShowroomSuccessCallback(callback))
        // The caller owns the composite, and disposing it cancels this request.
        compositeDisposable.add(disposable)
    }
}
