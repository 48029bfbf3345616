package giftcard

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * One page of the received / sent gift card lists as the list view model (app.inject2.ButtonViewModel)
 * reads it: the next-page cursor, the page's cards and how the request ended.
 */
class GiftCardListResult(
    val cursor: String?,
    val items: List<Any>,
    val networkStatus: NetworkStatus,
)

/**
 * Runs one page [request] of a gift card list on the io scheduler, observed on the main thread and added to
 * [disposables]; [toResult] reads the page's next cursor and cards. A failure hands back the same [cursor], so
 * the next call asks for that page again.
 */
internal fun <T : Any> loadGiftCardPage(
    request: Single<T>,
    cursor: String?,
    disposables: CompositeDisposable,
    toResult: (T) -> Pair<String?, List<Any>>,
    callback: (GiftCardListResult) -> Unit,
) {
    disposables.add(
        request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    val (next, items) = toResult(response)
                    callback(GiftCardListResult(next, items, NetworkStatus.SUCCESS))
                },
                { callback(GiftCardListResult(cursor, emptyList(), NetworkStatus.FAILURE)) }
            )
    )
}
