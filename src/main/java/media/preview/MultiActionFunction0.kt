package media.preview

import android.content.Intent
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.State
import androidx.compose.runtime.dataAnchor
import androidx.compose.runtime.slotAnchor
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
import slots.NodeParameter
import slots.ResultHolder
import slots.SlotTrace
import slots.collectSlots
import app.home.action.TemplateItem2

/**
 * The kind value picks one of several unrelated actions; p0 and p1 are cast to the types that
 * branch expects, so a mismatched kind and argument pair fails with a ClassCastException.
 */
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
                // Toggles the pause flag to the opposite of the current playing state.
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
                // The cast is unchecked because of generic erasure; a wrong function type fails
                // only when it is invoked.
                val provider = p0 as (LanteVikMainTab) -> Unit
                provider.invoke(p1 as LanteVikMainTab)
                return Unit
            }

            4 -> {
                val provider = p0 as ResultHolder
                val composition = provider.composition
                val slotTable = composition.slotTable
                var operation: NodeParameter? = null
                val data = slotTable.openReader()
                try {
                    // Find the group whose node or one of whose slots holds the target object
                    main@ for (group in 0 until slotTable.groupsSize) {
                        if (data.isNode(group)) {
                            val key = data.node(group)
                            // Identity comparison is used, and remembered values wrapped in a
                            // RememberObserverHolder are unwrapped so the wrapped object also
                            // matches.
                            if (key === p1 || (key as? RememberObserverHolder)?.wrapped === p1) {
                                operation = NodeParameter(group, null)
                                break
                            }
                        }
                        val groups = data.groups
                        // A group's slot count is the next group's data anchor minus this group's
                        // slot anchor. The last group runs to slotsSize instead. For example,
                        // anchors 4 and 9 give 5 slots.
                        val slotCount = (if (group + 1 < data.groupsSize) groups.dataAnchor(group + 1) else data.slotsSize) -
                            groups.slotAnchor(group)
                        for (index in 0 until slotCount) {
                            val slot = data.groupGet(group, index)
                            if (slot === p1 || (slot as? RememberObserverHolder)?.wrapped === p1) {
                                operation = NodeParameter(group, index)
                                break@main
                            }
                        }
                    }
                } finally {
                    // The reader is closed in finally so that an exception during the scan still
                    // releases it before a second reader is opened.
                    data.close()
                }

                val nodeOperation = operation

                return if (nodeOperation != null) {
                    val reader = slotTable.openReader()
                    val collector = try {
                        collectSlots(reader, nodeOperation.group, nodeOperation.index)
                    } finally {
                        reader.close()
                    }

                    SlotTrace(collector + composition.extraSlots())
                } else {
                    // If no group holds the target, an empty trace is returned rather than null.
                    SlotTrace(emptyList())
                }
            }

            5 -> {
                val next = p0 as ((Any?) -> Unit)?

                next?.invoke((p1 as ShippingUiState).value)
                return Unit
            }

            6 -> {
                val ref = p0 as Ref.ObjectRef<Any?>
                ref.element = (p1 as Function0<Any?>).invoke()
                return Unit
            }
            else -> {
                val activity = p0 as PrilaRenActivity
                // orderDetail may be null; the status then carries a null state into the summary.
                val orderDetail = p1 as InfoOrder_IDusData?
                val statusData = InfoOrderHistory_IDusData().apply {
                    state = orderDetail?.state
                }
                val orderSummary = InfoOrderSummary.fromResponse(
                    OrderSummaryInput(orderDetail, statusData)
                )
                val intent = Intent(activity, OrderCancelInfoActivity::class.java).apply {
                    putExtra("KEY_ORDER_STATUS_INFO", orderSummary)
                }
                activity.startActivity(intent)
                return Unit
            }
        }
    }
}
