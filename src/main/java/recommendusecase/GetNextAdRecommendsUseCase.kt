package recommendusecase

import app.api.collections.ArtistApis
import app.logging2.AppLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse

/**
 * The next-page use case of the recommendation list scheme screen is the product API holder in
 * the use case set's second slot (UseCaseSet's recommendation constructor: getRecommendationList).
 */
typealias GetNextAdRecommendsUseCase = ArtistApis

/**
 * Next page of a product's ad recommendations: the cursor-paged ad-acquisition list, asked with
 * the `next` cursor of the page before (the argument order of that endpoint). [callback] gets the
 * page on the main thread; a failed request or a body without a page is logged and the callback is
 * not called.
 */
fun GetNextAdRecommendsUseCase.getNextAdRecommends(
    nextCursor: String,
    productUuid: String,
    callback: (WeldaTroResponse) -> Unit
): Disposable =
    apis.getAdAcquisitionRecommends(nextCursor, productUuid)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ response ->
            response.item?.let(callback)
                ?: AppLog.logInfoTagged("GetNextAdRecommendsUseCase", "no ad recommendations page after $nextCursor for $productUuid")
        }, AppLog::logError)
