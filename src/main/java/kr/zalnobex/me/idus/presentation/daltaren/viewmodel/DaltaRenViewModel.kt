/*
 * Runs a password change flow in which a postpone call or a reset call goes through the account
 * API and its outcome is published through LiveData. Only one request runs at a time: both methods
 * return early while requestDisposable holds an undisposed subscription, and onCleared disposes
 * it. Each request sets networkStatus to LOADING on subscribe, then to SUCCESS or FAILURE.
 * Failures go to resetError and results go to resetResult.
 */
package kr.zalnobex.me.idus.presentation.daltaren.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.api.AccountApi as AccountApis
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.account.SignInResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.exception.AppException
import provider.StringProvider
import user.session.UserSession as UserInfoManager

class DaltaRenViewModel(
    private val newApis: AccountApis,
    private val validation: PasswordValidator,
    private val stringProvider: StringProvider
) : ViewModel() {

    /**
     * The first value is true, paired with the sign-in response, after a reset; it is false,
     * paired with null, after a postpone.
     */
    val resetResult = MutableLiveData<Pair<Boolean, SignInResponse?>>()
    val networkStatus = MutableLiveData<NetworkStatus>()
    /**
     * Every error posted by this class carries false as its second value.
     */
    val resetError = MutableLiveData<Pair<Throwable, Boolean>>()

    /**
     * Filled once at construction from the current session user; it stays null if no user info is
     * present.
     */
    val userName = MutableLiveData<String?>()
    private var requestDisposable: Disposable? = null

    init {
        userName.value = UserInfoManager.instance.userInfo?.name
    }

    override fun onCleared() {
        if (requestDisposable?.isDisposed == false) {
            requestDisposable?.dispose()
        }
    }

    fun postponePasswordReset() {
        // A second tap while the previous request is still subscribed is ignored rather than
        // queued.
        if (requestDisposable?.isDisposed == false) return

        // Each item the API emits posts (false, null), and SUCCESS is set only when the stream
        // completes.
        requestDisposable = newApis.extendDaltaRen("A")
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { networkStatus.value = NetworkStatus.LOADING }
            .doOnComplete { networkStatus.value = NetworkStatus.SUCCESS }
            .doOnError {
                networkStatus.value = NetworkStatus.FAILURE
                resetError.value = Pair(it, false)
            }
            .subscribe { resetResult.value = Pair(false, null) }
    }

    fun resetPassword(oldPassword: String, newPassword: String, newPasswordConfirmation: String) {
        if (requestDisposable?.isDisposed == false) return

        // An empty old password is rejected locally, before the new password is validated or any
        // request is sent.
        if (oldPassword.isEmpty()) {
            resetError.value =
                Pair(AppException(stringProvider.getString(R.string.error_password_condition)), false)
            return
        }

        // The validator signals an invalid new password by throwing, and any throwable is reported
        // as is.
        try {
            validation.validate(newPassword, newPasswordConfirmation)
        } catch (throwable: Throwable) {
            resetError.value = Pair(throwable, false)
            return
        }

        // singleOrError makes the stream fail unless it emits exactly one item, so that item is
        // the only reset result.
        requestDisposable =
            newApis.joinDaltaRen(
                UserInfoManager.instance.userInfo?.id,
                oldPassword,
                newPassword,
                newPasswordConfirmation,
                "A"
            ).singleOrError()
                .map { Pair(true, it.signInResponse) }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { networkStatus.value = NetworkStatus.LOADING }
                .doOnSuccess { networkStatus.value = NetworkStatus.SUCCESS }
                .doOnError {
                    networkStatus.value = NetworkStatus.FAILURE
                    resetError.value = Pair(it, false)
                }
                .subscribe({
                    resetResult.value = it
                }, {})
    }
}
