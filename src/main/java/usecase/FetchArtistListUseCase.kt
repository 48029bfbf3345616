package usecase

import app.artist.product.FavoriteArtistCompletableUseCase
import app.artist.product.FavoriteArtistUseCase
import app.artist.product.ThemeApiHolder
import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The weekly artist list's use cases (SolveViaListViewModel): pages of weekly artists from
 * ArtistApi.fetchWeeklyArtists, and follow / unfollow of an artist. Built by SolveViaListInjector
 * from ArtistApi (app.di.ServiceFactory 11), the follow use case (providers.ServiceFactory 9) and the
 * unfollow use case (ProviderFactory 6).
 */
class FetchArtistListUseCase(
    private val apiHolder: ThemeApiHolder,
    private val followUseCase: FavoriteArtistUseCase,
    private val unfollowUseCase: FavoriteArtistCompletableUseCase
) {

    /**
     * Requests the page after [cursor] (the first page when null) and hands the answer (Items of SolveViaItem) to
     * [handler] on the main thread as Result2.Success, or the error as Result2.Failure.
     */
    fun fetchWeeklyArtistItems(cursor: String?, handler: (Any?) -> Any?): Disposable =
        apiHolder.api.fetchWeeklyArtists(cursor, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handler(Result2.Success(it)) }, { handler(Result2.Failure<Nothing>(it)) })

    /** Follows [artistUuid]; [onSuccess] runs only when the server accepted it. */
    fun followArtist(artistUuid: String, onSuccess: () -> Unit): Disposable =
        followUseCase.execute(artistUuid) { if (it is Result2.Success) onSuccess() }

    /** Unfollows [artistUuid]; [onSuccess] runs only when the server accepted it. */
    fun unfollowArtist(artistUuid: String, onSuccess: () -> Unit): Disposable =
        unfollowUseCase.execute(artistUuid) { if (it is Result2.Success) onSuccess() }
}
