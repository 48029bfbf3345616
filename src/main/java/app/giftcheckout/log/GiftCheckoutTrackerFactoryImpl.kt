package app.giftcheckout.log

import android.os.Parcelable
import app.cart2.OrderLogInfo
import kr.zalnobex.me.idus.presentation.gift.checkout.log.GiftCheckoutLogService
import androidx.activity.ComponentActivity

/**
 * Builds the gift checkout log service on the screen, with the checkout log info the screen was
 * started with (the "log_Info" extra that the cart puts beside "orderInfo"); without that extra the
 * service logs nothing.
 */
class GiftCheckoutTrackerFactoryImpl : GiftCheckoutTracker.Factory {

    override fun create(activity: ComponentActivity): GiftCheckoutLogService =
        GiftCheckoutLogService(
            activity.intent.getParcelableExtra<Parcelable>("log_Info") as? OrderLogInfo,
            activity,
        )
}
