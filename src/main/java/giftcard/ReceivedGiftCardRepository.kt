package giftcard

import api2.GiftCardApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * Pages of the received gift card list (GiftCardApi.fetchReceivedGiftCards). The request runs on the io
 * scheduler, is observed on the main thread and is added to the caller's disposables.
 */
class ReceivedGiftCardRepository(private val api: GiftCardApi) {

    /**
     * [cursor] is the "next" cursor of the previous page (null for the first page); the page size is left to
     * the server (null omits it). A failure hands back the same cursor, so the next call asks for that page again.
     */
    fun getReceivedGiftCards(cursor: String?, disposables: CompositeDisposable, callback: (GiftCardListResult) -> Unit) {
        disposables.add(
            api.fetchReceivedGiftCards(null, cursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        callback(GiftCardListResult(response.pagingCursor?.next, response.items.orEmpty(), NetworkStatus.SUCCESS))
                    },
                    { callback(GiftCardListResult(cursor, emptyList(), NetworkStatus.FAILURE)) }
                )
        )
    }
}
