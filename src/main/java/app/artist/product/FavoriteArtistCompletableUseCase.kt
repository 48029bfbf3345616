package app.artist.product

import app.artist.api.ArtistApi
import app.util.Result2 as Result
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Unfollows an artist (removes the artist from the user's favorites).
 */
class FavoriteArtistCompletableUseCase(
    private val api: ArtistApi
) {
    fun execute(
        artistUuid: String,
        callback: (Result<Unit>) -> Unit
    ): Disposable =
        api.removeFavoriteArtist(artistUuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { callback.invoke(Result.Success(Unit)) },
                { callback.invoke(Result.Failure(it)) }
            )
}
