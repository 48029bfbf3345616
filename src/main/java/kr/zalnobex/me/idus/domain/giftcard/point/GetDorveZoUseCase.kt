package kr.zalnobex.me.idus.domain.giftcard.point

import api2.GiftCardApi
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.giftcard.point.DorveZoHistoryResponse
import pointsummary.GiftCardPointSummary
import resource.Resource

/**
 * Loads one page of the gift card point screen: the point dashboard and the point history page
 * after [cursor] (null: the first page), together, as one GiftCardPointSummary
 * ([GetDorveZoUseCaseExecute2]); a failure of either request is handed on as Resource.Error
 * ([GetDorveZoUseCaseExecute1]). The callback runs on the main thread.
 */
class GetDorveZoUseCase(private val giftCardApi: GiftCardApi) {

    fun execute(cursor: String?, callback: (Resource<GiftCardPointSummary>) -> Unit): Disposable =
        Single.zip(
            giftCardApi.fetchPointDashboard(),
            giftCardApi.fetchPointHistory(PAGE_SIZE, cursor),
            BiFunction<Item<*>, DorveZoHistoryResponse, Pair<Item<*>, DorveZoHistoryResponse>> { dashboard, history ->
                Pair(dashboard, history)
            }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GetDorveZoUseCaseExecute2(callback), GetDorveZoUseCaseExecute1(callback))

    companion object {
        /** The page size of the app's cursor lists. */
        const val PAGE_SIZE = 20
    }
}
