package kr.zalnobex.me.idus.domain.myinfo.user

import api2.AccountApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import resource.Resource
import user.session.UserSession

/**
 * Logs the signed-in user out on the server: the user's uuid, this device's push token (empty
 * when none), not a seller (0, as the sign-in sends) and the Android platform code "A". The
 * request runs on the io scheduler; the callback gets Success or Error on the main thread, and the
 * subscription is kept in the given disposables.
 */
class SignOutUseCase(private val api: AccountApi) {

    fun execute(disposables: CompositeDisposable, callback: (Resource<Unit>) -> Unit) {
        val session = UserSession.SessionHolder.get()
        val uuid = UserSession.getUserInfo(session)?.uuid.orEmpty()
        disposables.add(
            api.signOut(uuid, UserSession.deviceToken().orEmpty(), 0, "A")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Action { callback(Resource.Success(Unit)) },
                    Consumer(SignOutUseCaseExecute1(callback))
                )
        )
    }
}
