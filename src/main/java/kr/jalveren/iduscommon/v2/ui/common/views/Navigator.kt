/*
 * Declares the UI actions a screen offers to code that holds only this interface: alerts,
 * confirms, a coupon dialog, toasts and starting other screens. Each start method returns a
 * PublishSubject that emits the Intent sent back by the started screen. Page maps each target to a
 * fully qualified class name, which NavigatorActivity loads by reflection, so a name that does not
 * resolve fails only at launch time.
 */
package kr.jalveren.iduscommon.v2.ui.common.views

import android.content.DialogInterface
import android.content.Intent
import io.reactivex.subjects.PublishSubject
import kr.jalveren.iduscommon.v2.ui.checkout.views.CouponDialog

interface Navigator {

    fun showAlert(message: String?, listener: DialogInterface.OnClickListener?)

    fun showConfirm(message: String, listener: DialogInterface.OnClickListener?)

    fun showConfirmWith(message: String, posText: String?, listener: DialogInterface.OnClickListener?)

    fun showCouponDialog(dialog: CouponDialog)

    fun showToast(message: String)

    /**
     * A PublishSubject does not replay, so subscribe before the started screen can return.
     */
    fun startForResult(intent: Intent): PublishSubject<Intent>

    fun launch(page: Page): PublishSubject<Intent>

    fun launchWithIntent(page: Page, intent: Intent): PublishSubject<Intent>

    /**
     * Each constant holds the string passed to Class.forName in
     * NavigatorActivity.launchWithIntent.
     */
    enum class Page(val className: String) {

        PG_PAYMENT(
            "kr.zalnobex.me.idus.activity.PaymentActivity"
        ),

        SEARCHING_ADDRESS(
            "kr.zalnobex.me.idus.v2.presentation.address.search.view.AddressSearchActivity"
        ),

        LOGIN(
            "kr.zalnobex.me.idus.presentation.login.view.LogInActivity"
        ),

        FAVORITE(
            "kr.zalnobex.me.idus.v2.favorites.views.MyFavListActivity"
        ),

        MAIN(
            "kr.zalnobex.me.idus.presentation.main.views.MainActivity"
        ),

        ARTIST_MAIN_ACTIVITY(
            "kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity"
        ),

        SUBSCRIPTION_MANAGEMENT_ACTIVITY(
            "kr.jalveren.clazz.online.client.presentation.subscription.view.SubscriptionManagementActivity"
        ),

        RESERVATION(
            "kr.jalveren.clazz.offline.client.ui.booking.views.ReservationActivity"
        );
    }
}
