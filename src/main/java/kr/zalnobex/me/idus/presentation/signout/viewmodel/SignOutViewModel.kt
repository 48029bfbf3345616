/*
 * Runs account deletion and reports its state to a bound view. deleteAccount sets networkStatus to
 * LOADING and passes the shared compositeDisposable and two callbacks to signOutManager. The
 * callbacks set SUCCESS or FAILURE and post a SignOutEvent. onCleared disposes whatever
 * subscriptions that container holds.
 */
package kr.zalnobex.me.idus.presentation.signout.viewmodel

import base.BaseViewModel
import resource.StringResourceProvider
import signout.SignOutEvent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.exception.ConnectivityException
import kr.zalnobex.me.idus.common.exception.InternalServerException
import kr.zalnobex.me.idus.common.util.IDusCommonUtil
import kr.zalnobex.me.idus.presentation.signout.manager.SignOutManager

class SignOutViewModel(
    val resourceProvider: StringResourceProvider,
    val signOutManager: SignOutManager
) : BaseViewModel() {

    /**
     * Starts as SUCCESS and returns to SUCCESS or FAILURE after each deleteAccount call.
     */
    val networkStatus = ObservableField<NetworkStatus>(NetworkStatus.SUCCESS)
    val processing = ObservableBoolean(false)

    /**
     * Owned by this view model and lent to the manager, so its subscriptions share this view
     * model's lifetime.
     */
    val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        compositeDisposable.dispose()
    }

    fun deleteAccount() {
        networkStatus.set(NetworkStatus.LOADING)
        signOutManager.signOut(
            compositeDisposable = compositeDisposable,
            onSuccess = {
                networkStatus.set(NetworkStatus.SUCCESS)
                postEvent(SignOutEvent.Reset)
            },
            onError = {
                networkStatus.set(NetworkStatus.FAILURE)
                // Server message is shown only when present; otherwise the generic network error
                val errorMsg = if (it is InternalServerException && !IDusCommonUtil.isEmptyValue(it.message) ||
                    it is ConnectivityException
                ) {
                    // Because && binds tighter than ||, every ConnectivityException reaches this
                    // branch even with an empty message, and a null message still falls back to
                    // the generic text.
                    it.message ?: resourceProvider.getString(R.string.alert_common_network_error)
                } else {
                    resourceProvider.getString(R.string.alert_common_network_error)
                }
                postEvent(SignOutEvent.Text(errorMsg))
            })
    }
}
