package app.signout

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.account.session.AccountCleaner
import app.coupon.my.CouponStringProvider
import app.event3.BaseEventViewModel
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.common.enums.NetworkStatus

class SignOutViewModel(
    val resourceProvider: CouponStringProvider,
    val signOutManager: AccountCleaner,
) : BaseEventViewModel() {

    interface Factory {
        fun create(): SignOutViewModel
    }

    val networkStatus = ObservableField(NetworkStatus.SUCCESS)

    val loading = ObservableBoolean(false)

    val disposables = CompositeDisposable()

    /**
     * Disposing here stops every subscription added to disposables once the view model is cleared,
     * so no callback runs after the screen is gone.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
