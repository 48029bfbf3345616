package app.dispatch

import analytics.KinesisEvent
import analytics.logEvent
import app.cart2.CartAction
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import event.UiEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity
import popup.TogglePopup
import recommend.RecommendSectionInfo
import runtime.PendingCounter
import runtime.ValueState

// Shared body of several small callbacks; hash selects which one runs
class ActionFunction(
    val param1: Any?,
    val hash: Int,
    val param2: Any?
) : () -> Any {

    /**
     * param1 and param2 are cast unchecked per branch; passing the wrong pair for a hash throws
     * ClassCastException when invoked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any = when (hash) {
        0 -> {
            val activity = param1 as CartActivity
            val action = param2 as CartAction.ChangeShippingDate
            logEvent(
                logLabel = LogLabel.stopper,
                pageName = activity.cartLogService.pageName(),
                section = Section.popup,
                eventName = EventName.CLICK,
                eventValue = "change_shipping_date"
            )
            activity.showShippingDateChange(action.item)
            Unit
        }

        // 1: not handled: compose-foundation TextFieldSelectionManager magnifier-position lambda (internal), merged in by R8; the library runs its own.

        2 -> {
            val owner = param1 as androidx.lifecycle.LifecycleOwner
            val info = param2 as RecommendSectionInfo
            val lifecycle = owner.lifecycle
            val builder = KinesisEvent.Builder()
            builder.page(info.page)
            builder.section = Section.recommend
            val event = builder.setEventName(EventName.IMPRESSION).build()
            RecyclerImpressionTracker(lifecycle, event)
        }

        3 -> {
            val counter = param1 as PendingCounter
            val onIdle = param2 as () -> Any?
            if (counter.pending.get() == 0) {
                onIdle()
            }
            Unit
        }

        // 4: not handled: compose-runtime's scatter-set change recording (TrackedScatterSet/ChangeRecorder, internal), merged in by R8; the library runs its own.

        5 -> {
            (param1 as (Any?) -> Any?).invoke(param2 as UiEvent)
            Unit
        }

        // kind 6: not handled: compose-foundation's own context-menu positioner lambda (internal), merged in by R8.

        else -> {
            val popup = param1 as TogglePopup
            val shownState = param2 as ValueState<Any?>
            // Toggles the popup and keeps shownState in step with whether it is open.
            if (shownState.value as Boolean) {
                popup.dismiss()
                shownState.value = false
            } else {
                popup.open()
                shownState.value = true
            }
            Unit
        }
    }
}
