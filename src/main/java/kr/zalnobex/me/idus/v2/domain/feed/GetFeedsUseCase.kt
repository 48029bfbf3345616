/*
 * Fetches feeds of the given types and sort order from ArtistApis and reports the outcome to the
 * caller through an ApiResult callback.
 */
package kr.zalnobex.me.idus.v2.domain.feed

import dp.ArtistApis
import result.ApiResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.v2.api.model.feed.FeedInfo

class GetFeedsUseCase(private val artistApis: ArtistApis) {

    /**
     * The request runs on the io scheduler and the callback on the Android main thread. Errors
     * arrive as Failure through doOnError. The returned Disposable is already added to
     * compositeDisposable, so clearing that composite cancels the request.
     */
    fun execute(feedTypes: List<String>,
                sort: String?,
                compositeDisposable: CompositeDisposable,
                callback: (ApiResult<Items<FeedInfo>>) -> Unit): Disposable =
            artistApis.getFeeds(feedTypes, sort)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { callback.invoke(ApiResult.Failure(it)) }
                    .subscribe { callback.invoke(ApiResult.Success(it)) }
                    .also { compositeDisposable.add(it) }

}
