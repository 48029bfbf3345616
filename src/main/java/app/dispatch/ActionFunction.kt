package app.dispatch

import analytics.KinesisEvent
import analytics.logEvent
import androidx.collection.ScatterSet
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import app.cart2.CartAction
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import collection.TrackedScatterSet
import app.result5.UiEvent
import geometry.PackedOffset
import kotlin.math.abs
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity
import popup.TogglePopup
import recommend.RecommendSectionInfo
import runtime.ChangeRecorder
import runtime.PendingCounter
import runtime.ValueState
import unit.PackedSize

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

        1 -> {
            val manager = param1 as TextFieldSelectionManager
            val magnifierSize = ((param2 as ValueState<Any?>).value as PackedSize).packedValue
            // Packed offset whose both coordinates are NaN (unspecified)
            val unspecified = 9205357640488583168L
            // Any missing piece of state (no drag, empty text, no handle, no layout) yields the
            // unspecified offset instead of a position.
            val center: Long = run {
                val dragPosition = manager.j() ?: return@run unspecified
                val text = manager.n()
                if (text == null || text.b.length == 0) return@run unspecified
                val handle = manager.r.value as Handle? ?: return@run unspecified
                val rawOffset = when (handle) {
                    // The selection packs start in the high 32 bits and end in the low 32 bits.
                    Handle.Cursor, Handle.SelectionStart -> (manager.o().b shr 32).toInt()
                    Handle.SelectionEnd -> (manager.o().b and 0xffffffffL).toInt()
                }
                val fieldState = manager.d ?: return@run unspecified
                val layoutProxy = fieldState.layoutResult() ?: return@run unspecified
                val currentState = manager.d ?: return@run unspecified
                val transformedText = currentState.delegate.text ?: return@run unspecified
                manager.b.a(rawOffset)
                // Clamped so an offset past the end of the transformed text still maps to a valid
                // line.
                val textOffset = rawOffset.coerceIn(0, transformedText.b.length)
                val dragX = Float.fromBits((layoutProxy.toInnerCoordinates(dragPosition.packedValue) shr 32).toInt())
                val layout = layoutProxy.layout
                val paragraphs = layout.paragraphs
                val line = paragraphs.d(textOffset)
                val lineLeft = layout.lineLeft(line)
                val lineRight = layout.lineRight(line)
                // The magnifier follows the drag horizontally but stays within the line's left and
                // right edges, whichever order they come in.
                val centerX = dragX.coerceIn(minOf(lineLeft, lineRight), maxOf(lineLeft, lineRight))
                // Hide the magnifier once the drag moves more than half its width past the line
                if (!PackedSize.isEqual(magnifierSize, 0L) &&
                    abs(dragX - centerX) > (magnifierSize shr 32).toInt() / 2
                ) {
                    return@run unspecified
                }
                val lineTop = paragraphs.f(line)
                // Vertical centre of the line: with top 10 and bottom 30 this gives 20.
                val centerY = (paragraphs.b(line) - lineTop) / 2 + lineTop
                (centerX.toRawBits().toLong() shl 32) or (centerY.toRawBits().toLong() and 0xffffffffL)
            }
            PackedOffset(center)
        }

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

        4 -> {
            val set: ScatterSet<*> = param1 as TrackedScatterSet
            val recorder = param2 as ChangeRecorder
            set.forEach { element -> recorder.record(element) }
            Unit
        }

        5 -> {
            (param1 as (Any?) -> Any?).invoke(param2 as UiEvent)
            Unit
        }

        // kind 6 dropped (lead's decision e): compose-foundation's own context-menu positioner lambda (internal), merged in by R8.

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
