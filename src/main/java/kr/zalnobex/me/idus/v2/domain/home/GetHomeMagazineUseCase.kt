/*
 * Loads the home magazine from a given url and reports it through a callback on the main thread.
 * The request runs on the io scheduler, errors are wrapped in ApiResult.Failure, and a response
 * with null or empty articles goes to the callback's always extension instead of Success. The
 * subscription is added to the caller's CompositeDisposable, so disposing that container stops
 * delivery.
 */
package kr.zalnobex.me.idus.v2.domain.home

import api.HomeApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.v2.api.model.main.HomeMagazineResponse
import result.ApiResult
import usecase.always

class GetHomeMagazineUseCase(
    private val api: HomeApi
) {

    fun execute(
        apiUrl: String,
        compositeDisposable: CompositeDisposable,
        callback: (ApiResult<HomeMagazineResponse>) -> Unit
    ) {
        api.getHomeMagazine(apiUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                callback(ApiResult.Failure(it))
            }
            .subscribe {
                val articles = it.articles
                if (articles.isNullOrEmpty()) {
                    callback.always()
                    // Returning here keeps an empty response from also being reported as Success.
                    return@subscribe
                }
                callback(ApiResult.Success(it))
            }
            .let(compositeDisposable::add)
    }
}
