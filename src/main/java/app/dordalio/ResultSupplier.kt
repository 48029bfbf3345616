package app.dordalio

import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.os.Build
import android.util.Log
import discovery.DiscoveryState
import discovery.ui.DiscoveryFragment
import kotlin.Function0
import kr.zalnobex.me.idus.presentation.giftcard.detail.received.view.ReceivedGiftCardDetailActivity
import kr.zalnobex.me.idus.presentation.home.discovery.main.model.DiscoveryTooltipState
import kr.zalnobex.me.idus.presentation.login.content.find.content.transform.view.TransformEmailTypeFragment
import kr.zalnobex.me.idus.presentation.order.cancel.request.view.OrderCancelRequestActivity

/**
 * Each type runs a different action; furnace must be the class that branch casts to, or invoke
 * throws ClassCastException.
 */
class ResultSupplier(val type: Int, val furnace: Any?) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (type) {
            0 ->  (furnace as OrderCancelRequestActivity).logServiceFactory.create(furnace)

            // A null value is passed to j1.b_2.d with the required-value message instead.
            1 -> (furnace as j2.d1_2<*>).value as v3.k_2?
                    ?: j1.b_2.d("Required value was null.")

            2 -> {
                val actionIntent = (furnace as RemoteAction).actionIntent
                // From API 34 the intent is sent with options and a canceled intent is only
                // logged; below that CanceledException reaches the caller.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    try {
                        actionIntent.send(
                            b2.t_2.c(
                                ActivityOptions.makeBasic()
                            ).toBundle()
                        )
                    } catch (e: PendingIntent.CanceledException) {
                        Log.e(
                            "TextClassification",
                            "error sending pendingIntent: $actionIntent error: $e"
                        )
                    }
                } else {
                    actionIntent.send()
                }
                Unit
            }

            3 -> {
                (furnace as ReceivedGiftCardDetailActivity).run {
                    // A missing extra becomes an empty string rather than null.
                    intent.getStringExtra("gift_card_received_order_id") ?: ""
                }
            }

            4 -> {
                (furnace as DiscoveryFragment).viewModel.run {
                    sendEvent(DiscoveryState.Refreshing)
                    tooltipState = DiscoveryTooltipState.NEW_TOOLTIP_VISIBLE
                }
                Unit
            }

            else -> (furnace as TransformEmailTypeFragment).run {
                // Missing arguments or a missing key both yield an empty string.
                arguments?.getString("bundle_key_user_phone")  ?: ""
            }

        }
    }
}
