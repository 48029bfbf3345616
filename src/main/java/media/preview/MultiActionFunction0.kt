/*
 * A no-argument callable whose behaviour is chosen by kind, with p0 and p1 cast in each branch to
 * what that branch needs. Kinds 0 to 3, 5 and 6 do the following: toggle a pause flag, forward an
 * order refresh event, notify an observer target, pass a tab to a callback, hand a shipping state
 * value to an optional callback, and store a function's result in a reference. Every other kind,
 * including 4, opens the order cancel info screen. Each branch returns Unit, and arguments of the
 * wrong type fail with a cast exception.
 */
package media.preview

import android.content.Intent
import androidx.compose.runtime.State
import app.player.ManualPlaybackController
import feed.ObserverTarget
import kotlin.jvm.internal.Ref
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoOrderHistory_IDusData
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoOrder_IDusData
import kr.zalnobex.me.idus.presentation.gift.detail.sent.view.PrilaRenActivity
import kr.zalnobex.me.idus.presentation.order.cancel.info.view.OrderCancelInfoActivity
import kr.zalnobex.me.idus.presentation.order.common.model.InfoOrderSummary
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailActivity
import kr.zalnobex.me.idus.presentation.lantevik.main.model.LanteVikMainTab
import orderdetail.OrderEventHolder
import ordersummary.OrderSummaryInput
import shipping.ShippingUiState
import app.home.action.TemplateItem2

internal class MultiActionFunction0(
    private val p0: Any?,
    private val kind: Int,
    private val p1: Any?
) : Function0<Any> {
    override fun invoke() : Any {
        when(kind) {
            0 -> {
                val pauseController = p0 as ManualPlaybackController
                val isCurrentlyPlaying = p1 as State<Boolean>
                // Paused becomes the inverse of the playing state, so a state of true yields
                // isPaused false.
                pauseController.isPaused.value = !isCurrentlyPlaying.value
                return Unit
            }

            1 -> {
                val activity = p0 as OrderDetailActivity
                val refresh = p1 as OrderEventHolder.Refresh
                activity.viewModel.onEvent(refresh.value)
                return Unit
            }

            2 -> {
                val provider = p0 as ObserverTarget
                val value = p1 as TemplateItem2
                provider.notify(value, true)
                return Unit
            }

            3 -> {
                val provider = p0 as (LanteVikMainTab) -> Unit
                provider.invoke(p1 as LanteVikMainTab)
                return Unit
            }

            // Case 4 is not handled: R8 merged Compose runtime's own slot-table lookup lambda (SlotTable internals) in there.

            5 -> {
                // The safe call skips the argument when next is null, so p1 is then neither cast
                // nor read.
                val next = p0 as ((Any?) -> Unit)?

                next?.invoke((p1 as ShippingUiState).value)
                return Unit
            }

            6 -> {
                val ref = p0 as Ref.ObjectRef<Any?>
                // Runs the supplied function immediately and leaves its result in the shared ref
                // for the creator to read.
                ref.element = (p1 as Function0<Any?>).invoke()
                return Unit
            }
            else -> {
                val activity = p0 as PrilaRenActivity
                val orderDetail = p1 as InfoOrder_IDusData?
                val statusData = InfoOrderHistory_IDusData().apply {
                    state = orderDetail?.state
                }
                val orderSummary = InfoOrderSummary.fromResponse(
                    OrderSummaryInput(orderDetail, statusData)
                )
                val intent = Intent(activity, OrderCancelInfoActivity::class.java).apply {
                    // The derived summary reaches OrderCancelInfoActivity under this extra key.
                    putExtra("KEY_ORDER_STATUS_INFO", orderSummary)
                }
                activity.startActivity(intent)
                return Unit
            }
        }
    }
}
