package kr.zalnobex.me.idus.domain.myinfo.user

import api2.UserApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.myinfo.user.UserInfoResponse
import resource.Resource
import user.session.UserSession

/**
 * Loads the signed-in user's info (by the stored numeric id and uuid). The request runs on the io
 * scheduler; the callback gets Success with the response or Error on the main thread, and the
 * subscription is kept in the given disposables.
 */
class GetUserInfoUseCase(private val api: UserApi) {

    fun execute(compositeDisposable: CompositeDisposable, callback: (Resource<UserInfoResponse>) -> Unit) {
        val userInfo = UserSession.getUserInfo()
        compositeDisposable.add(
            api.fetchUserInfo(userInfo?.id ?: -1, userInfo?.uuid.orEmpty())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer(GetUserInfoUseCaseExecute2(callback)),
                    Consumer(GetUserInfoUseCaseExecute1(callback))
                )
        )
    }
}
