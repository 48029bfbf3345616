/*
 * Requests the showroom on an io thread, delivers the result on the Android main thread and
 * reports it through the callback. The subscription is added to the caller's CompositeDisposable,
 * so clearing or disposing that cancels it.
 */
package kr.zalnobex.me.idus.v2.domain.home

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.v2.api.model.main.HomeShowroomResponse
import result.ApiResult
import service.ApiService
import util.ErrorHandler

class GetHomeShowroomBradaRoUseCase(val api: ApiService) {
    fun execute(apiUrl: String, compositeDisposable: CompositeDisposable, callback: (ApiResult<HomeShowroomResponse>) -> Unit) {
        compositeDisposable.add(api.getShowroomBradaRo(apiUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { callback(ApiResult.Failure(it)) }
            .subscribe { response ->
                response.products?.firstOrNull()?.let {
                    callback(ApiResult.Success(response))
                } ?: ErrorHandler.handle(callback)
            }
        )
    }
}
