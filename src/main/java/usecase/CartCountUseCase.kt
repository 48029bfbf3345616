package usecase

import api2.MainApi
import app.logging2.AppLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The number of items in the signed-in user's cart.
 */
class CartCountUseCase(private val api: MainApi) {

    /**
     * Delivers the count on the main thread; an empty answer counts 0 and a failed request is
     * logged and delivers nothing, so the count shown before stays.
     */
    fun load(compositeDisposable: CompositeDisposable, callback: (Int) -> Unit) {
        compositeDisposable.add(
            api.getCartCountSummary()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    callback(response.item?.totalCount ?: 0)
                }, { AppLog.logError(it) })
        )
    }
}
