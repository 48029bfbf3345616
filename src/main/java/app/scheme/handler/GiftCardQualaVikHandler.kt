/*
 * Serves two schemes by kind: CHECKOUT opens EvlaVikActivity directly. Any other kind handles
 * Scheme.ORDER_TIME_DEAL by opening OrderQualaVikDetailActivity, or by starting login instead when
 * SchemeRouter.needsLogin is true.
 */
package app.scheme.handler

import android.content.Context
import android.content.Intent
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import app.logging2.AppLog
import kr.zalnobex.me.idus.presentation.giftcard.checkout.view.EvlaVikActivity
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.order.qualavik.view.OrderQualaVikDetailActivity
import kr.zalnobex.me.idus.scheme.Scheme
import kr.zalnobex.me.idus.scheme.SchemeRouter

@Suppress("UNCHECKED_CAST")
class GiftCardQualaVikHandler(
    val kind: Int
) : SchemeHandler {

    override val scheme: Scheme
        get() = when (kind) {
            CHECKOUT -> Scheme.GIFT_CARD_CHECKOUT
            else -> Scheme.ORDER_TIME_DEAL
        }

    override fun handle(context: Context, scheme: SchemeLink) {
        when (kind) {
            CHECKOUT -> {
                context.startActivity(Intent(context, EvlaVikActivity::class.java))
            }

            else -> {
                // Exceptions from the login check or the activity start are logged through AppLog
                // and go no further.
                try {
                    if (SchemeRouter.needsLogin()) {
                        LogInActivity.Starter.start(context, null)
                    } else {
                        // A missing or non-numeric order_id, for example "12a", becomes 0L, and
                        // the detail screen still opens with that value.
                        val orderId = scheme.params["order_id"]?.toLongOrNull() ?: 0L
                        val intent = Intent(context, OrderQualaVikDetailActivity::class.java)
                        intent.putExtra("key_order_id", orderId)
                        context.startActivity(intent)
                    }
                } catch (e: Exception) {
                    AppLog.logError(e)
                }
            }
        }
    }

    companion object StaticConstant {
        /**
         * Only CHECKOUT is defined; every other kind value selects the time deal path.
         */
        const val CHECKOUT = 0
    }

}
