/*
 * Serves two unrelated roles chosen by kind, which each constructor fixes. With kind 0 it is a
 * Compose body for the mission-1 action. It shows a disabled secondary outlined button with a
 * check icon when done is true, and otherwise a filled button that sends
 * LanteVikApplyEvent.CertificationClick to listener. With kind 1 it is a fold step over coroutine
 * context elements. Each step adds an element to the accumulated context, pairs a resettable
 * element with a matching one held in deferred, and removes each match from deferred once it is
 * used.
 */
package app.callbacks

import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import dalvino.Button
import dalvino.OutlinedButton
import dalvino.IdsRectangleButtonOutlineType
import dalvino.IdsRectangleButtonSize
import kotlinx.coroutines.CopyableThreadContextElement as ResettableElement
import app.event3.EntityEventListener
import kotlin.coroutines.CoroutineContext
import androidx.compose.ui.platform.LocalContext
import kotlin.jvm.internal.Ref
import kotlinutils.Unit
import kr.zalnobex.me.idus.R
import androidx.compose.runtime.Composer
import ui.compose.actions.ComposeSizeModifiers
import trialcampaignapply.LanteVikApplyEvent

class ApplyMissionLambda : Function2<Any?, Any?, Any?> {
    val done: Boolean
    val listener: EntityEventListener?
    val deferred: Ref.ObjectRef<CoroutineContext>?
    val kind: Int

    /**
     * Kind 0: listener is set and deferred stays null.
     */
    constructor(done: Boolean, listener: EntityEventListener) : super() {
        this.kind = 0
        this.done = done
        this.listener = listener
        this.deferred = null
    }

    /**
     * Kind 1: cancel is stored in done and decides whether unmatched resettable elements are
     * copied; listener stays null.
     */
    constructor(deferred: Ref.ObjectRef<CoroutineContext>, cancel: Boolean) : super() {
        this.kind = 1
        this.done = cancel
        this.listener = null
        this.deferred = deferred
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        if (this.kind != 0) {
            // Folds one element into the result, copying or merging resettable elements
            val deferred = this.deferred!!
            val context = p1 as CoroutineContext
            val element = p2 as CoroutineContext.Element
            if (element !is ResettableElement<*>) {
                return context.plus(element)
            }
            // Looks up an element with the same key in the context held by deferred.
            val newElement = deferred.element[element.key]
            if (newElement == null) {
                // With no match, the element is copied for the child when done is true and is
                // added unchanged otherwise.
                return context.plus(if (done) element.copyForChild() else element)
            }
            // Dropping the matched key from deferred leaves only the elements that no fold step
            // has merged yet.
            deferred.element = deferred.element.minusKey(element.key)
            return context.plus(element.mergeForChild(newElement))
        }

        val composer = p1 as Composer
        val flags = p2 as Int
        // Same skip rule as the other composable bodies: low flag bits equal to 2 mean the input
        // is unchanged.
        if (!composer.shouldExecute((flags and 3) != 2, flags and 1)) {
            composer.skipToGroupEnd()
            return Unit
        }

        val empty = Composer.Companion.Empty
        val modifier = Modifier
        if (this.done) {
            composer.startReplaceGroup(1644324236)
            val label = composer.consume(LocalContext).getString(R.string.trial_campaign_apply_mission1_button_done)
            val size = IdsRectangleButtonSize.Large
            val doneModifier = ComposeSizeModifiers.fillWidth(modifier, 1.0f).padding(vertical = 16.dp)
            val icon = R.drawable.icon_check_2
            var onClick = composer.rememberedValue()
            // The done button's lambda is created once and reused, since it captures nothing that
            // could change.
            if (onClick === empty) {
                // The done button captures nothing and reports no click: the mission is complete.
                onClick = {}
                composer.updateRememberedValue(onClick)
            }
            val button: @Composable () -> Unit = { OutlinedButton(label, size, IdsRectangleButtonOutlineType.Secondary, doneModifier, icon, false, onClick as () -> Unit) }
            @Suppress("UNCHECKED_CAST")
            (button as (Composer, Int) -> Unit)(composer, 0)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(1644892869)
            val label = composer.consume(LocalContext).getString(R.string.trial_campaign_apply_mission1_button_pending)
            val size = IdsRectangleButtonSize.Large
            val pendingModifier = ComposeSizeModifiers.fillWidth(modifier, 1.0f).padding(vertical = 16.dp)
            val listener = this.listener
            // Recreating the lambda when listener changes keeps clicks going to the current
            // listener.
            val changed = composer.changedInstance(listener)
            var onClick = composer.rememberedValue()
            if (changed || onClick === empty) {
                // Mission 1 is the identity verification: the screen opens it on CertificationClick.
                val notifier = listener!!
                onClick = { notifier.onEntityUpdated(LanteVikApplyEvent.CertificationClick) }
                composer.updateRememberedValue(onClick)
            }
            // Unlike the done state, this button is filled, takes no icon and is given no enabled
            // flag.
            val button: @Composable () -> Unit = { Button(label, size, pendingModifier, onClick = onClick as () -> Unit) }
            @Suppress("UNCHECKED_CAST")
            (button as (Composer, Int) -> Unit)(composer, 0)
            composer.endReplaceGroup()
        }

        return Unit
    }
}
