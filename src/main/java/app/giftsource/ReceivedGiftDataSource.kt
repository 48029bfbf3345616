package app.giftsource

import api2.GiftApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.gift.GiftListResponse

/**
 * Pages of the received gift box (the gifts the user took, `v2/gifts/takers`). [getGiftList] asks
 * for the page after [cursor] (null for the first page), runs on the I/O scheduler, answers on the
 * main thread and adds the request to the caller's disposables.
 */
class ReceivedGiftDataSource(private val api: GiftApi) {

    fun getGiftList(
        cursor: String?,
        disposables: CompositeDisposable,
        callback: (Result<GiftListResponse>) -> Unit
    ) {
        disposables.add(
            api.fetchTakers(cursor.orEmpty())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response -> callback(Result.success(response)) }, { error -> callback(Result.failure(error)) })
        )
    }
}
