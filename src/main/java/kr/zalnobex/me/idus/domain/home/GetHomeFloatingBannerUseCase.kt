/*
 * Fetches the floating banner on the io scheduler and delivers the outcome on the Android main
 * thread through one callback. Errors go through FloatingBannerErrorHandler in doOnError, and
 * values go through FloatingBannerSuccessHandler. The subscription is added to the caller's
 * CompositeDisposable, so disposing that container cancels delivery.
 */
package kr.zalnobex.me.idus.domain.home

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.main.HomeFloatingBannerResponse
import remote.FloatingBannerApi
import resource.Resource

class GetHomeFloatingBannerUseCase(private val api: FloatingBannerApi) {
    fun execute(
        compositeDisposable: CompositeDisposable,
        callback: (Resource<HomeFloatingBannerResponse>) -> Unit
    ) {
        val disposable = api.floatingBanner()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(FloatingBannerErrorHandler(callback))
            .subscribe(FloatingBannerSuccessHandler(callback))
        compositeDisposable.add(disposable)
    }
}
