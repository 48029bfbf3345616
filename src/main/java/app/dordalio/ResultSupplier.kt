package app.dordalio

import discovery.DiscoveryState
import discovery.ui.DiscoveryFragment
import kotlin.Function0
import kr.zalnobex.me.idus.presentation.giftcard.detail.received.view.ReceivedGiftCardDetailActivity
import kr.zalnobex.me.idus.presentation.home.discovery.main.model.DiscoveryTooltipState
import kr.zalnobex.me.idus.presentation.login.content.find.content.transform.view.TransformEmailTypeFragment

/**
 * Each type runs a different action; furnace must be the class that branch casts to, or invoke
 * throws ClassCastException.
 */
class ResultSupplier(val type: Int, val furnace: Any?) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (type) {
            // 0 (no branch; nothing builds it): the v1 OrderCancelRequestActivity's logger lazy.

            // 1, 2 (no branch): compose-foundation's text context menu lambdas merged in by R8: the menu-state
            // coordinates supplier (app.icon.ContextMenuKt's internal copy builds it) and the text-classification
            // RemoteAction sender ("TextClassification" log); the served library runs its own.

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
