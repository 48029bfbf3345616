package kr.zalnobex.me.idus.domain.home

import api2.ProductApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.main.HomeUndiscoveredResponse
import resource.Resource

/**
 * Loads the undiscovered products section of the home recommend list from its endpoint URL. A
 * response without products is reported as empty (UndiscoveredSuccessHandler), a failure as
 * Resource.Error.
 */
class GetUndiscoveredRecommendUseCase(private val api: ProductApi) {
    fun execute(
        apiUrl: String,
        compositeDisposable: CompositeDisposable,
        callback: (Resource<HomeUndiscoveredResponse>) -> Unit
    ) {
        val disposable = api.getHomeUndiscoveredByUrl(apiUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UndiscoveredSuccessHandler(callback), UndiscoveredErrorHandler(callback))
        compositeDisposable.add(disposable)
    }
}
