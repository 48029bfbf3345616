package usecase

import api2.MainApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import user.session.UserSession

/**
 * The signed-in user's count of new messages.
 */
class NewMessageUseCase(private val api: MainApi) {

    /**
     * Delivers the count on the main thread when it is above zero and null otherwise (no new
     * message, no user or a failed request), so callers show the badge only for a non-null value.
     */
    fun load(compositeDisposable: CompositeDisposable, callback: (Int?) -> Unit) {
        val uuid = UserSession.getInstance().getUserInfo()?.uuid
        if (uuid.isNullOrEmpty()) {
            callback(null)
            return
        }
        compositeDisposable.add(
            api.getNewMessageCount(uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    callback(response.count?.takeIf { it > 0 })
                }, { callback(null) })
        )
    }
}
