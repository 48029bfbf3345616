/*
 * Fetches a page of artist feeds for the given feed types and cursor off the main thread, then
 * hands the outcome to one callback on the main thread as ApiResult.Success or ApiResult.Failure.
 */
package feed.content

import api2.ArtistApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.feed.FeedInfo

import result.ApiResult

class ArtistFeedLoader(val artistApis: ArtistApi) {

    fun loadFeeds(feedTypes: List<String>, cursor: String?, compositeDisposable: CompositeDisposable, successCallback: (ApiResult<Items<FeedInfo>>) -> Unit): Disposable {
        return artistApis.fetchArtistFeeds(feedTypes, cursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { successCallback(ApiResult.Failure(it)) }
                .subscribe { feeds -> successCallback(ApiResult.Success(feeds)) }
                .also {
                    // The subscription is added to the caller's composite so that clearing it
                    // cancels the request; the same disposable is also returned.
                    compositeDisposable.add(it)
                }
    }
}
