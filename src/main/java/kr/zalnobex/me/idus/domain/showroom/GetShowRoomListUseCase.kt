/*
 * Fetches a showroom product list for a theme through HomeApi on the io scheduler and delivers the
 * outcome to the callback as a Resource on the Android main thread.
 */
package kr.zalnobex.me.idus.domain.showroom

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.product.ProductListRequest
import kr.zalnobex.me.idus.api.model.product.ProductListResponse
import resource.Resource
import remote.HomeApi

internal class GetShowRoomListUseCase(
    private val api: HomeApi
) {
    fun execute(
        themeId: Int,
        request: ProductListRequest,
        compositeDisposable: CompositeDisposable,
        callback: (Resource<ProductListResponse>) -> Unit
    ) {
        // Adding the subscription to the caller's CompositeDisposable lets the caller dispose it
        // together with its other subscriptions.
        compositeDisposable.add(
            api.getShowRoomList(themeId, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    callback(Resource.Error(it))
                }
                .subscribe {
                    // The response is unwrapped through its value property before it is wrapped as
                    // Resource.Success.
                    callback(Resource.Success(it.value))
                }
        )
    }
}
