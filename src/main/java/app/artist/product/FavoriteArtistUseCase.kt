package app.artist.product

import app.artist.api.ArtistApi
import app.util.Result2 as Result
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.v2.api.model.artist.FavoriteArtistManageResponse

/**
 * Follows an artist (adds the artist to the user's favorites).
 */
class FavoriteArtistUseCase(
    private val api: ArtistApi
) {
    fun execute(
        artistUuid: String,
        callback: (Result<FavoriteArtistManageResponse>) -> Unit
    ): Disposable =
        api.addFavoriteArtist(artistUuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { callback.invoke(Result.Success(it)) },
                { callback.invoke(Result.Failure(it)) }
            )
}
