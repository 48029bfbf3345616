/*
 * Requests the home best products for an optional display category on the io scheduler and
 * delivers the outcome through the callback on the Android main thread. The subscription is added
 * to the caller's CompositeDisposable, so disposing it ends the request. Errors become
 * Resource.Error, empty categoryProducts go to reportEmpty, and any other response becomes
 * Resource.Success.
 */
package kr.zalnobex.me.idus.domain.home

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kr.zalnobex.me.idus.api.model.main.HomeBestResponse

import common.reportEmpty
import resource.Resource
import remote.HomeApi

class GetHomeBestProductListUseCase(private val api: HomeApi) {

    fun execute(
        displayCategoryId: Long?,
        compositeDisposable: CompositeDisposable,
        callback: (Resource<HomeBestResponse>) -> Unit
    ) {
        compositeDisposable.add(
            api.getHomeBest(displayCategoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { callback(Resource.Error(it)) }
                .subscribe {
                    // The response's item is cast to HomeBestResponse before its categoryProducts
                    // are checked.
                    with(it.item as HomeBestResponse) {
                        when (categoryProducts.isNullOrEmpty()) {
                            true -> callback.reportEmpty()
                            else -> callback(Resource.Success(this))
                        }
                    }
                }
        )
    }
}
