package kr.zalnobex.me.idus.domain.artist

import helper.EmptyResultHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.artist.api.ArtistApi
import resource.Resource

/**
 * Removes a follow relationship for the specified artist.
 */
class RemoveFollowArtistUseCase(private val repository: ArtistApi) {

    /**
     * Executes the use case to remove a follow artist.
     *
     * @param artistUuid the identifier of the artist to unfollow.
     * @param callback the callback that receives the resulting [Resource] state.
     * @return a [Disposable] that can be used to cancel the asynchronous operation.
     */
    fun execute(artistUuid: String, callback: (Resource<Unit>) -> Unit): Disposable {
        // Removal runs on the IO scheduler and results are delivered on the main thread, so the
        // callback may safely touch UI state.
        return repository
            .removeFavoriteArtist(artistUuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable -> callback(Resource.Error(throwable)) }
            .subscribe { EmptyResultHelper.emitEmpty(callback) }
    }
}
