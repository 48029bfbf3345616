/*
 * Requests one page of bundle discounts for a user and a list of product ids, runs the call on the
 * io scheduler and delivers the outcome on the main thread, where paired handlers feed one
 * Resource callback.
 */
package kr.zalnobex.me.idus.domain.bundlediscount

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.product.BundleDiscountResponse
import resource.Resource
import api.HomeApi

class GetBundleDiscountListUseCase(
    private val apis: HomeApi
) {
    fun execute(
        userId: Long,
        page: Int,
        productIds: List<Long>,
        compositeDisposable: CompositeDisposable,
        callback: (Resource<BundleDiscountResponse>) -> Unit
    ): Disposable {
        return apis.getBundleDiscountList(userId, page, 20, productIds)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(GetBundleDiscountListErrorHandler(callback))
            .subscribe(GetBundleDiscountListResponseHandler(callback))
            .also {
                // Adding the subscription to the caller's CompositeDisposable means clearing it
                // cancels the request; the same Disposable is also returned.
                compositeDisposable.add(it)
            }
    }
}
