/*
 * Fetches offer banners from the given URL on the IO scheduler and reports to the callback on the
 * main thread as success, error or empty. The subscription is added to the caller's
 * CompositeDisposable, so clearing that stops delivery.
 */
package kr.zalnobex.me.idus.domain.home

import helper.EmptyResultHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.v2.api.model.main.OfferBannerResponse
import remote.FloatingBannerApi
import resource.Resource

class GetOfferBannerUseCase(private val api: FloatingBannerApi) {

    fun execute(
        apiUrl: String,
        compositeDisposable: CompositeDisposable,
        callback: (Resource<OfferBannerResponse>) -> Unit
    ) {
        api.getOfferBanner(apiUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { callback(Resource.Error(it)) }
            .subscribe(
                { bannerResponse ->
                    bannerResponse?.banners?.firstOrNull()
                        ?.let { callback(Resource.Success(bannerResponse)) }
                        ?: EmptyResultHelper.notifyEmpty(callback)
                }
            )
            .addTo(compositeDisposable)
    }
}
