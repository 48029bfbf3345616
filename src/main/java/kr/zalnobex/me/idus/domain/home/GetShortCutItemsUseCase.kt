package kr.zalnobex.me.idus.domain.home

import api2.ProductApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.main.ShortCutResponse
import resource.Resource

/**
 * Loads the short-cut section of the home recommend list from its endpoint URL. A response without
 * items is reported as empty (ShortCutItemsSuccessCallback), a failure as Resource.Error.
 */
class GetShortCutItemsUseCase(private val api: ProductApi) {
    fun execute(
        apiUrl: String,
        compositeDisposable: CompositeDisposable,
        callback: (Resource<ShortCutResponse>) -> Unit
    ) {
        val disposable = api.getShortCuts(apiUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ShortCutItemsSuccessCallback(callback), ShortCutItemsErrorCallback(callback))
        compositeDisposable.add(disposable)
    }
}
