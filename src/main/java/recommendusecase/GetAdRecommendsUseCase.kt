package recommendusecase

import app.api.collections.MagazineApis
import app.logging2.AppLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.recommend.SingleWeldaTroResponse
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse

/**
 * The first-page use case of the recommendation list scheme screen is the product API holder that
 * the screen's injector puts in the use case set's first slot (ProviderFactory kind 24 builds a
 * MagazineApis; UseCaseSet's recommendation constructor names that slot getBaseRecommendation).
 */
typealias GetAdRecommendsUseCase = MagazineApis

/**
 * First page of the ad recommendations listed for one product: the cursor-paged ad-acquisition
 * list that [getNextAdRecommends] pages on, asked without a cursor. [isRefreshing] only says
 * whether the screen asked by pull-to-refresh; the request is the same either way. [callback] gets
 * the page on the main thread; a failed request or a body without a page is logged and the
 * callback is not called.
 */
fun GetAdRecommendsUseCase.getAdRecommends(
    productUuid: String,
    isRefreshing: Boolean,
    callback: (WeldaTroResponse) -> Unit
): Disposable =
    apis.getAdAcquisitionRecommends("", productUuid)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ response ->
            response.item?.let(callback)
                ?: AppLog.logInfoTagged("GetAdRecommendsUseCase", "no ad recommendations page for $productUuid (refresh: $isRefreshing)")
        }, AppLog::logError)

/**
 * The product that the list is recommended for (the screen's header card: UseCaseSet names this slot
 * getBaseRecommendation): its product and whether it is an ad. [callback] gets it on the main thread, [onError] a
 * failed request.
 */
fun GetAdRecommendsUseCase.getProductInformation(
    productUuid: String,
    callback: (SingleWeldaTroResponse) -> Unit,
    onError: (Throwable) -> Unit
): Disposable =
    apis.getSingleWeldaTro(productUuid)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ response ->
            response.item?.let(callback)
                ?: AppLog.logInfoTagged("GetAdRecommendsUseCase", "no product information for $productUuid")
        }, onError)
