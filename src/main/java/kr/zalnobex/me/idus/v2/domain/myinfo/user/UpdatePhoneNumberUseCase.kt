package kr.zalnobex.me.idus.v2.domain.myinfo.user

import api2.MiscApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kr.zalnobex.me.idus.api.model.account.SignInResponse
import result.ApiResult

/**
 * Saves [phoneNumber] as the phone number of the user [uuid]; the server answers with the updated
 * account. Runs on the I/O scheduler and calls back on the main thread; the returned subscription
 * lets the caller cancel the request.
 */
class UpdatePhoneNumberUseCase @Inject constructor(private val api: MiscApi) {

    fun execute(uuid: String, phoneNumber: String, callback: (ApiResult<SignInResponse>) -> Unit): Disposable =
        api.updatePhoneNumber(uuid, phoneNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(ApiResult.Success(it.item)) }, { callback(ApiResult.Failure(it)) })
}
