package giftcard

import api2.GiftCardApi
import io.reactivex.disposables.CompositeDisposable

/** Pages of the received gift card list (GiftCardApi.fetchReceivedGiftCards), loaded by [loadGiftCardPage]. */
class ReceivedGiftCardRepository(private val api: GiftCardApi) {

    /**
     * [cursor] is the "next" cursor of the previous page (null for the first page); the page size is left to
     * the server (null omits it).
     */
    fun getReceivedGiftCards(cursor: String?, disposables: CompositeDisposable, callback: (GiftCardListResult) -> Unit) =
        loadGiftCardPage(api.fetchReceivedGiftCards(null, cursor), cursor, disposables,
            { response -> response.pagingCursor?.next to response.items.orEmpty() }, callback)
}
