package artist.apis

import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * One page of a gift occasion's themes for app.dispatch8.PointViewModel: the themes of [occasionId]
 * for the checked target [keyword], from [pageToken] on (none: the first page), at the server's page
 * size. The outcome reaches [onResult] on the main thread as a Result2, by the occasion use case's
 * rules (GetSyreNoUseCaseExecute1/2): an item with at least one theme is Success(item), no item or no theme is
 * Empty, an error is Failure. The request is held by [disposables], so clearing the view model ends it.
 */
fun ArtistApiHolder.fetchItems(
    occasionId: Long,
    keyword: String?,
    pageToken: String?,
    onResult: (Any?) -> Any?,
    disposables: CompositeDisposable
) {
    // The service takes both query values as non-null: a missing target or token is sent empty.
    disposables.add(
        apis.fetchOccasionThemes(occasionId, keyword.orEmpty(), pageToken.orEmpty(), null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { item -> onResult(if (item.item?.brireNor.isNullOrEmpty()) Result2.Empty<Nothing>() else Result2.Success(item)) },
                { error -> onResult(Result2.Failure<Nothing>(error)) }
            )
    )
}
