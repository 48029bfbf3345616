package usecase

import api2.MainApi
import app.logging2.AppLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The message for a user whose inactive (dormant) account was recovered at this sign-in.
 */
class InActiveRecoveryUseCase(private val api: MainApi) {

    /**
     * Delivers a non-empty message on the main thread; an empty answer delivers nothing and a
     * failed request is only logged.
     */
    fun load(compositeDisposable: CompositeDisposable, callback: (String) -> Unit) {
        compositeDisposable.add(
            api.getFirstLoginRecoveryMessage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val message = response.item?.message
                    if (!message.isNullOrEmpty()) {
                        callback(message)
                    }
                }, { AppLog.logError(it) })
        )
    }
}
