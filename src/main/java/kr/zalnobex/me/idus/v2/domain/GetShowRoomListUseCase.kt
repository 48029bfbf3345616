/*
 * Loads the product list for one show room and reports it through a callback. The request runs on
 * the io scheduler, and results are delivered on the Android main thread.
 */
package kr.zalnobex.me.idus.v2.domain

import api.ShowRoomApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.v2.api.model.ProductListRequest
import kr.zalnobex.me.idus.api.model.product.ProductListResponse
import result.ApiResult

class GetShowRoomListUseCase(private val api: ShowRoomApi) {
    fun execute(id: Int, request: ProductListRequest, compositeDisposable: CompositeDisposable, callback: (ApiResult<ProductListResponse>) -> Unit) {
        val disposable = api.getShowRoomList(id, request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(Consumer(GetShowRoomListUseCaseErrorHandler(callback)))
            .subscribe(Consumer(GetShowRoomListUseCaseSuccessHandler(callback)))
        // Nothing is returned. The subscription is added to the caller's CompositeDisposable, so
        // clearing that container also cancels this request.
        compositeDisposable.add(disposable)
    }
}
