package usecase

import api2.MainApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.main.NewAlert
import user.session.UserSession

/**
 * Whether the signed-in user has unread notices.
 */
class UnreadAlertUseCase(private val api: MainApi) {

    /**
     * Delivers the alert on the main thread when it reports a new notice and null otherwise (none,
     * no user or a failed request), so callers show the badge only for a non-null value.
     */
    fun load(compositeDisposable: CompositeDisposable, callback: (NewAlert?) -> Unit) {
        val userInfo = UserSession.getInstance().getUserInfo()
        val uuid = userInfo?.uuid
        if (uuid.isNullOrEmpty()) {
            callback(null)
            return
        }
        compositeDisposable.add(
            api.getUnreadAlert(userInfo.id, uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    callback(response.item?.takeIf { it.hasNewNotice })
                }, { callback(null) })
        )
    }
}
