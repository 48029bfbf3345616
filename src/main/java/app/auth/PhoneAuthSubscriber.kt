/*
 * Confirms an authenticated phone number through FindAccountApi off the main thread and reports
 * the result to an optional callback on the main thread: true on success and false on error.
 */
package app.auth

import api2.FindAccountApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class PhoneAuthSubscriber(val apis: FindAccountApi) {

    fun verifyPhone(
        authenticatedPhoneNumber: String,
        compositeDisposable: CompositeDisposable,
        callback: ((Boolean) -> Unit)?
    ) {
        val observed = apis.confirmFindAccountCellphone(authenticatedPhoneNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // The disposable is added to the caller's composite, so clearing that composite cancels a
        // pending call.
        io.reactivex.internal.operators.single.SingleDoOnError(observed) { callback?.invoke(false) }
            .subscribe { callback?.invoke(true) }
            .let(compositeDisposable::add)
    }

}
