/*
 * Fetches magazine content from apiUrl on the io scheduler and delivers it on the Android main
 * thread through one callback. Failures go through MagazineErrorHandler and responses through
 * MagazineResultHandler. The subscription is tracked by the caller's CompositeDisposable so
 * disposing it stops delivery.
 */
package kr.zalnobex.me.idus.domain.home

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.main.HomeMagazineResponse
import remote.HomeApi
import resource.Resource

class GetHomeMagazineUseCase(private val api: HomeApi) {
    fun execute(
        apiUrl: String,
        compositeDisposable: CompositeDisposable,
        callback: (Resource<HomeMagazineResponse>) -> Unit
    ) {
        val disposable = api.magazine(apiUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(MagazineErrorHandler(callback))
            .subscribe(MagazineResultHandler(callback))
        compositeDisposable.add(disposable)
    }
}
