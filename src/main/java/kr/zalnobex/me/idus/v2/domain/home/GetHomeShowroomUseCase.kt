/*
 * Loads the home showroom with io scheduling for the request and main-thread delivery to the
 * callback. The subscription is held by the caller's CompositeDisposable so its lifetime follows
 * the caller.
 */
package kr.zalnobex.me.idus.v2.domain.home

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.v2.api.model.main.HomeShowroomResponse
import result.ApiResult
import service.ApiService
import util.ErrorHandler

class GetHomeShowroomUseCase(val api: ApiService) {
    fun execute(apiUrl: String, compositeDisposable: CompositeDisposable, callback: (ApiResult<HomeShowroomResponse>) -> Unit) {
        compositeDisposable.add(api.getShowroom(apiUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { callback(ApiResult.Failure(it)) }
            .subscribe {
                // isNullOrEmpty treats null and empty product lists alike and sends both to
                // ErrorHandler. Any non-empty list, even one holding null entries, is passed on
                // whole as Success.
                if (it.products.isNullOrEmpty()) {
                    ErrorHandler.handle(callback)
                } else {
                    callback(ApiResult.Success(it))
                }
            }
        )
    }
}
