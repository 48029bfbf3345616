package checkoutusecase

import api2.MiscApi
import helper.EmptyResultHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.account.SignInResponse
import resource.Resource

/**
 * Saves the orderer's phone number; the answer is the updated user.
 */
class PhoneNumberUpdater(private val api: MiscApi) {
    private val disposables = CompositeDisposable()

    fun update(userUuid: String, phoneNumber: String, callback: (Resource<SignInResponse>) -> Unit) {
        disposables.add(
            api.updatePhoneNumber(userUuid, phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    val user = model.item
                    if (user != null) {
                        callback(Resource.Success(user))
                    } else {
                        EmptyResultHelper.notifyEmpty(callback)
                    }
                }, { error -> callback(Resource.Error(error)) })
        )
    }
}
