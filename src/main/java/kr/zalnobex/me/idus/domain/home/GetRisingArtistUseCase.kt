/*
 * Fetches rising artists on the IO scheduler and passes one Resource to the callback on the main
 * thread. A failure yields Resource.Error, and a missing or empty artist list yields the empty
 * result. Disposal is tied to the caller's CompositeDisposable.
 */
package kr.zalnobex.me.idus.domain.home

import helper.EmptyResultHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.main.HomeRisingArtistResponse
import remote.HomeApi
import resource.Resource

class GetRisingArtistUseCase(private val api: HomeApi) {

    fun execute(
        apiUrl: String,
        compositeDisposable: CompositeDisposable,
        callback: (Resource<HomeRisingArtistResponse>) -> Unit
    ) {
        api.getRisingArtist(apiUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                // Placed after observeOn, so it is called on the main thread.
                callback(Resource.Error(it))
            }
            .subscribe(
                { response ->
                    if (!response.artists.isNullOrEmpty()) {
                        callback(Resource.Success(response))
                    } else {
                        EmptyResultHelper.notifyEmpty(callback)
                    }
                }
            )
            .addTo(compositeDisposable)
    }
}
