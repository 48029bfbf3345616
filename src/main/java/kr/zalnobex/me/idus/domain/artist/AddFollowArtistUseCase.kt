package kr.zalnobex.me.idus.domain.artist

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.v2.api.model.artist.FavoriteArtistManageResponse
import reporter.ErrorReporter
import repository.FollowRepository
import resource.Resource

/**
 * Subscribes to FollowRepository.addFollow on the io scheduler and delivers every outcome to the
 * callback on the Android main thread.
 */
class AddFollowArtistUseCase(private val repository: FollowRepository) {
    fun execute(
        artistUuid: String,
        callback: (Resource<FavoriteArtistManageResponse>) -> Unit
    ): Disposable =
        repository.addFollow(artistUuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { callback.invoke(Resource.Error(it)) }
            .subscribe { response ->
                if (response.result == "success") {
                    callback.invoke(Resource.Success(response))
                } else {
                    // Any result other than "success" is handed to ErrorReporter instead of
                    // producing a Success.
                    ErrorReporter.report(callback)
                }
            }
}
