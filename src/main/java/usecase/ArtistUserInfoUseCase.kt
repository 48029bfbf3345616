package usecase

import api2.ArtistApi
import app.logging2.AppLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Looks up the user behind a profile link, for opening that artist's home.
 */
class ArtistUserInfoUseCase(private val api: ArtistApi) {

    /**
     * Delivers the artist's user uuid on the main thread; a profile without one delivers nothing
     * and a failed request is only logged.
     */
    fun load(profileUuid: String, compositeDisposable: CompositeDisposable, callback: (String) -> Unit) {
        compositeDisposable.add(
            api.fetchArtistUserInfo(profileUuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val userUuid = response.item?.userUuid
                    if (!userUuid.isNullOrEmpty()) {
                        callback(userUuid)
                    }
                }, { AppLog.logError(it) })
        )
    }
}
