/*
 * Deletes the user's account through AccountCleaner and reports the outcome to the screen.
 * networkStatus goes from LOADING to SUCCESS or FAILURE, and then a SignOutEvent follows: Reset on
 * success, or Text with a message on failure. The request is handed disposables, which onCleared
 * disposes.
 */
package app.signout

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.account.session.AccountCleaner
import app.coupon.my.CouponStringProvider
import app.event3.BaseEventViewModel
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.exception.ConnectivityException
import kr.zalnobex.me.idus.common.exception.InternalServerException
import kr.zalnobex.me.idus.common.util.IDusCommonUtil
import signout.SignOutEvent

class SignOutViewModel(
    @JvmField val resourceProvider: CouponStringProvider,
    val signOutManager: AccountCleaner,
) : BaseEventViewModel() {

    interface Factory {
        fun create(): SignOutViewModel
    }

    @JvmField val networkStatus = ObservableField(NetworkStatus.SUCCESS)

    @JvmField val loading = ObservableBoolean(false)

    val disposables = CompositeDisposable()

    override fun onCleared() {
        // Disposes whatever signOut added to the shared container once the view model is cleared.
        disposables.dispose()
    }

    fun deleteAccount() {
        // LOADING is set before the request starts; each callback replaces it with SUCCESS or FAILURE.
        networkStatus.set(NetworkStatus.LOADING)
        signOutManager.signOut(
            compositeDisposable = disposables,
            onSuccess = {
                networkStatus.set(NetworkStatus.SUCCESS)
                sendEvent(SignOutEvent.Reset)
            },
            onError = {
                networkStatus.set(NetworkStatus.FAILURE)
                // Server message is shown only when present; otherwise the generic network error
                val errorMsg = if (it is InternalServerException && !IDusCommonUtil.isEmptyValue(it.message) ||
                    it is ConnectivityException
                ) {
                    // An InternalServerException with an empty message drops to the generic string
                    // in the else branch. A ConnectivityException whose message is null gets the
                    // same string through the elvis operator.
                    it.message ?: resourceProvider.getString(R.string.alert_common_network_error)
                } else {
                    resourceProvider.getString(R.string.alert_common_network_error)
                }
                sendEvent(SignOutEvent.Text(errorMsg))
            })
    }
}
