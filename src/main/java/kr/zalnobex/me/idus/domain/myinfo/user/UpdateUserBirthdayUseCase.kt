package kr.zalnobex.me.idus.domain.myinfo.user

import api2.UserApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.myinfo.user.UpdateBirthdayRequest
import kr.zalnobex.me.idus.api.model.myinfo.user.UserBirthdayResponse
import resource.Resource

/**
 * Saves the user's birthday from [UpdateBirthdayRequest]. The request runs on the io scheduler and
 * the callback gets Success with the updated birthday or Error with the failure on the main
 * thread; the subscription is kept in the given disposables.
 */
class UpdateUserBirthdayUseCase(private val api: UserApi) {

    fun execute(
        request: UpdateBirthdayRequest,
        disposables: CompositeDisposable,
        callback: (Resource<UserBirthdayResponse>) -> Unit
    ) {
        disposables.add(
            api.updateBirthday(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer(UpdateUserBirthdayUseCaseExecute2(callback)),
                    Consumer(UpdateUserBirthdayUseCaseExecute1(callback))
                )
        )
    }
}
