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
 * Deletes the signed-in user's account on the server (by the user's uuid). The request runs on the
 * io scheduler; the callback gets Success or Error on the main thread, and the subscription is
 * kept in the given disposables.
 */
class DeleteAccountUseCase(private val api: AccountApi) {

    fun execute(disposables: CompositeDisposable, callback: (Resource<Unit>) -> Unit) {
        val uuid = UserSession.getUserInfo(UserSession.SessionHolder.get())?.uuid.orEmpty()
        disposables.add(
            api.deleteUser(uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Action { callback(Resource.Success(Unit)) },
                    Consumer(DeleteAccountUseCaseExecute1(callback))
                )
        )
    }
}
