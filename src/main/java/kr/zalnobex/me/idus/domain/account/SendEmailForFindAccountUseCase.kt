/*
 * Sends the find-account email to the given address and reports the outcome to the callback
 * through SendEmailErrorHandler and SendEmailSuccessHandler.
 */
package kr.zalnobex.me.idus.domain.account

import api2.FindAccountApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.account.find.SendEmailResponse
import resource.Resource

class SendEmailForFindAccountUseCase(
    private val api: FindAccountApi
) {

    fun execute(
        email: String,
        compositeDisposable: CompositeDisposable,
        callback: (result: Resource<SendEmailResponse>) -> Unit
    ) {
        // The network call runs on the io scheduler and both handlers run on the main thread. The
        // Disposable is added to the caller's CompositeDisposable, so clearing that container
        // cancels the request.
        api.sendFindAccountEmail(email)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(SendEmailErrorHandler(callback))
            .subscribe(SendEmailSuccessHandler(callback))
            .apply { compositeDisposable.add(this) }
    }
}
