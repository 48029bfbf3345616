package kr.zalnobex.me.idus.domain.myinfo.user

import api2.UserApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.myinfo.user.UserBirthdayResponse
import resource.Resource

/**
 * Loads the signed-in user's birthday. The request runs on the io scheduler and the callback gets
 * Success with the response or Error with the failure on the main thread; the subscription is
 * kept in the given disposables.
 */
class GetUserBirthdayUseCase(private val api: UserApi) {

    fun execute(disposables: CompositeDisposable, callback: (Resource<UserBirthdayResponse>) -> Unit) {
        disposables.add(
            api.fetchBirthday()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer(GetUserBirthdayUseCaseExecute2(callback)),
                    Consumer(GetUserBirthdayUseCaseExecute1(callback))
                )
        )
    }
}
