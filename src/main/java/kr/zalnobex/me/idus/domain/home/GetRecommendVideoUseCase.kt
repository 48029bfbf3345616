/*
 * Requests the recommended-video section on the IO scheduler and hands the outcome to the callback
 * on the main thread. Errors become Resource.Error, and an answer with no clips is reported as
 * empty. The subscription lives in the caller's CompositeDisposable.
 */
package kr.zalnobex.me.idus.domain.home

import helper.EmptyResultHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.main.HomeRecommendVideoResponse
import remote.HomeApi
import resource.Resource

class GetRecommendVideoUseCase(private val api: HomeApi) {

    fun execute(
        apiUrl: String,
        compositeDisposable: CompositeDisposable,
        callback: (Resource<HomeRecommendVideoResponse>) -> Unit
    ) {
        api.getRecommendVideo(apiUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { callback(Resource.Error(it)) }
            .subscribe(
                { response ->
                    if (!response.item?.clips.isNullOrEmpty()) {
                        callback(Resource.Success(response))
                    } else {
                        EmptyResultHelper.notifyEmpty(callback)
                    }
                }
            ).addTo(compositeDisposable)
    }
}
