package kr.zalnobex.me.idus.domain.myinfo.user

import app.network.api.IdusApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.account.SignInResponse
import resource.Resource

/**
 * Saves the user's info fields given in [params] (form field name to value). The request runs on
 * the io scheduler; on the main thread the returned user is stored and reported as Success, or the
 * failure as Error; the subscription is kept in the given disposables.
 */
class UpdateUserInfoUseCase(private val api: IdusApi) {

    fun execute(params: Map<String, Any>, compositeDisposable: CompositeDisposable, callback: (Resource<SignInResponse>) -> Unit) {
        compositeDisposable.add(
            api.updateUserInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer(UpdateUserInfoUseCaseExecute2(callback)),
                    Consumer(UpdateUserInfoUseCaseExecute1(callback))
                )
        )
    }
}
