package kr.zalnobex.me.idus.domain.myinfo.user

import app.network.api.IdusApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.v2.api.model.myinfo.user.UpdateEmailResponse
import resource.Resource
import user.session.UserSession

/**
 * Changes the signed-in user's e-mail to [email] (user uuid, not a seller). The request runs on
 * the io scheduler; the callback gets Success with the response or Error on the main thread, and
 * the subscription is kept in the given disposables.
 */
class UpdateEmailUseCase(private val api: IdusApi) {

    fun execute(email: String, compositeDisposable: CompositeDisposable, callback: (Resource<UpdateEmailResponse>) -> Unit) {
        val uuid = UserSession.getUserInfo()?.uuid.orEmpty()
        compositeDisposable.add(
            api.changeEmail(uuid, email, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer(UpdateEmailUseCaseExecute2(callback)),
                    Consumer(UpdateEmailUseCaseExecute1(callback))
                )
        )
    }
}
