/*
 * Fetches one page of artist feeds for the given feed types and cursor, runs the request on the IO
 * scheduler and reports the result on the Android main thread as a Resource.
 */
package kr.zalnobex.me.idus.domain.feed

import api2.ArtistApi as ApiService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.feed.FeedInfo
import resource.Resource

class GetFeedsUseCase(
    private val artistApis: ApiService
) {

    /**
     * The returned Disposable is also added to compositeDisposable, so disposing that container
     * cancels this request; cursor is passed as next, and a failure reaches the callback through
     * doOnError.
     */
    fun execute(
        feedTypes: List<String>,
        cursor: String?,
        compositeDisposable: CompositeDisposable,
        callback: (Resource<Items<FeedInfo>>) -> Unit
    ): Disposable =
        artistApis.fetchArtistFeeds(feedTypes = feedTypes, next = cursor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { error -> callback(Resource.Error(error)) }
            .subscribe { result -> callback(Resource.Success(result)) }
            .also { compositeDisposable.add(it) }
}
