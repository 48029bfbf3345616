package app.giftcheckout.log

import kr.zalnobex.me.idus.presentation.gift.checkout.log.GiftCheckoutLogService
import androidx.activity.ComponentActivity

/**
 * The gift checkout screen's log service, as the generated GiftCheckoutInjector names it: the
 * injector hands the screen a [Factory] (the activity's `stringFactory`), and the screen builds its
 * [GiftCheckoutLogService] with it once, passing itself.
 */
interface GiftCheckoutTracker {

    interface Factory {
        fun create(activity: ComponentActivity): GiftCheckoutLogService
    }
}
