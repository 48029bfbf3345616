/*
 * Sends a follow request for one artist and reports the outcome to the caller as a Resource. Only
 * a response whose state equals "success" becomes Resource.Success, and any other state is handed
 * to ErrorReporter together with the callback. A stream error reaches the callback as
 * Resource.Error.
 */
package kr.zalnobex.me.idus.domain.artist

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.artist.FavoriteArtistManageResponse
import reporting.ErrorReporter
import app.artist.api.ArtistApi
import resource.Resource

/**
 * Subscribes to ArtistApi.addFavoriteArtist on the io scheduler and delivers every outcome to the
 * callback on the Android main thread.
 */
class AddFollowArtistUseCase(private val repository: ArtistApi) {
    /**
     * Returns the subscription so the caller can dispose of it, which stops any further delivery
     * to the callback.
     */
    fun execute(
        artistUuid: String,
        callback: (Resource<FavoriteArtistManageResponse>) -> Unit
    ): Disposable =
        repository.addFavoriteArtist(artistUuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { callback.invoke(Resource.Error(it)) }
            .subscribe { response ->
                if (response.state == "success") {
                    callback.invoke(Resource.Success(response))
                } else {
                    ErrorReporter.report(callback)
                }
            }
}
