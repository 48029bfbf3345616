/*
 * Drives a password-reset screen with two actions: postpone the reset, or submit a new password
 * after local checks. Both actions share one disposable, so a call made while a request is still
 * running returns silently. Outcomes are published through LiveData: networkStatus follows
 * LOADING, SUCCESS or FAILURE, error carries the throwable with a false flag, and resetResult
 * holds (true, response items) after a reset or (false, null) after postponing. userName is read
 * from UserSession once, at construction.
 */
package kr.zalnobex.me.idus.v2.account.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kr.jalveren.account.api.model.SignInResponse
import kr.jalveren.iduscommon.v2.api.exception.AppException
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.daltaren.viewmodel.PasswordValidator
import session.UserSession

class DaltaRenViewModel(
    private val context: Context,
    private val newApis: ApiService,
    private val validation: PasswordValidator
) : ViewModel() {

    /**
     * Holds the current request; it serves both as the in-flight guard and as the handle cancelled
     * in onCleared.
     */
    private var disposable: Disposable? = null

    val resetResult: MutableLiveData<Pair<Boolean, SignInResponse?>> = MutableLiveData()
    val networkStatus: MutableLiveData<NetworkStatus> = MutableLiveData()
    val error: MutableLiveData<Pair<Throwable, Boolean>> = MutableLiveData()
    val userName: MutableLiveData<String?> = MutableLiveData()

    init {
        userName.value = UserSession.getUserInfo()?.name
    }

    fun postponePasswordReset() {
        // The early return happens only while a previous subscription exists and is not yet
        // disposed.
        disposable?.let {
            if(disposable?.isDisposed == false) {
                return
            }
        }
        disposable = newApis
            .postpone(from = "A")
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                networkStatus.value = NetworkStatus.LOADING
            }
            .doOnComplete {
                networkStatus.value = NetworkStatus.SUCCESS
            }
            .doOnError {
                networkStatus.value = NetworkStatus.FAILURE
                error.value = Pair(it, false)
            }
            .subscribe {
                // The (false, null) pair tells observers that the reset was postponed rather than
                // completed.
                resetResult.value = Pair(false, null)
            }
    }

    fun resetPassword(oldPassword: String, newPassword: String, newPasswordConfirmation: String) {
        disposable?.let {
            if(disposable?.isDisposed == false) {
                return
            }
        }

        // An empty old password is reported locally and no request is made.
        if (oldPassword.isEmpty()) {
            error.value = Pair(AppException(context.getString(R.string.idEr_041_Join_PassVali)), false)
            return
        }
        try {
            // The validator reports failure by throwing; the throwable is published as is and no
            // request is made.
            validation.validate(newPassword, newPasswordConfirmation)
        } catch (e: Throwable) {
            error.value = Pair(e, false)
            return
        }
        disposable = newApis
            .resetPassword(
                userId = UserSession.getUserInfo()?.id,
                oldPassword = oldPassword,
                password = newPassword,
                confirmPassword = newPasswordConfirmation,
                from = "A"
            )
            .map { Pair(true, it.items) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                networkStatus.value = NetworkStatus.LOADING
            }
            .doOnSuccess {
                networkStatus.value = NetworkStatus.SUCCESS
            }
            .doOnError {
                networkStatus.value = NetworkStatus.FAILURE
                error.value = Pair(it, false)
            }
            .subscribe({
                resetResult.value = it
            }, { })
    }

    override fun onCleared() {
        // Disposing stops a pending request, so its callbacks no longer write to LiveData after
        // the ViewModel is cleared.
        if (disposable?.isDisposed == false) {
            disposable?.dispose()
        }
    }
}
