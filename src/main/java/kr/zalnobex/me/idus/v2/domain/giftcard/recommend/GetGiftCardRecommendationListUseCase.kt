package kr.zalnobex.me.idus.v2.domain.giftcard.recommend

import api2.GiftCardApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.giftcard.detail.recommend.GiftCardRecommendationResponse
import result.ApiResult
import usecase.onEmptyResponse

/**
 * Loads the products recommended for one message gift card. Runs on the I/O scheduler and calls
 * back on the main thread; the subscription is added to [compositeDisposable].
 */
class GetGiftCardRecommendationListUseCase(private val api: GiftCardApi) {

    fun execute(
        giftCardId: String,
        compositeDisposable: CompositeDisposable,
        callback: (ApiResult<GiftCardRecommendationResponse>) -> Unit
    ): Disposable =
        api.fetchGiftCardRecommendation(giftCardId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                // A response without an item is reported as an empty response.
                response.item?.let { callback(ApiResult.Success(it)) } ?: callback.onEmptyResponse()
            }, GetGiftCardRecommendationListUseCaseExecute1(callback)::invoke)
            .also { compositeDisposable.add(it) }
}
