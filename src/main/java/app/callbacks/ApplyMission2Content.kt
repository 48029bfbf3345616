/*
 * Renders the mission-2 action of the trial campaign apply screen as a Compose body that is called
 * with a Composer and change flags. When done is true it shows a disabled secondary outlined
 * button with a check icon. Otherwise it builds a box layout node that holds a primary outlined
 * button, which sends ApplyAction.Close to listener, and, while submitting is true, a 32-size
 * progress indicator drawn after that button. Click lambdas are cached in the composer's
 * remembered slots, and every group or node opened in a branch is closed in that same branch.
 */
package app.callbacks

import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import dalvino.OutlinedButton
import dalvino.IdsRectangleButtonOutlineType
import dalvino.IdsRectangleButtonSize
import app.event3.EntityEventListener
import androidx.compose.ui.platform.LocalContext
import kotlinutils.Unit
import kr.zalnobex.me.idus.R
import app.bulletlist.LoadingIndicators
import androidx.compose.runtime.Composer
import ui.compose.actions.ComposeSizeModifiers
import app.lantevik.apply.ApplyAction

/**
 * All three constructor values are read on each invocation: done picks the branch, submitting
 * blanks the label, disables the button and adds the spinner, and listener receives the click.
 */
class ApplyMission2Content(
    val done: Boolean,
    val submitting: Boolean,
    val listener: EntityEventListener
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val flags = p2 as Int
        // The low two bits of flags carry the caller's change state, and a value of 2 means
        // nothing changed, so the composer may skip and keep the previous output. For example,
        // flags 6 (binary 110) allows a skip, while flags 1 forces execution.
        if (!composer.shouldExecute((flags and 3) != 2, flags and 1)) {
            composer.skipToGroupEnd()
        } else if (this.done) {
            // Each branch has its own replace-group key, so flipping done replaces the slots
            // instead of reusing the other branch's content.
            composer.startReplaceGroup(1398692437)
            val label = composer.consume(LocalContext).getString(R.string.trial_campaign_apply_mission2_button_done)
            val size = IdsRectangleButtonSize.Large
            val modifier = ComposeSizeModifiers.fillWidth(Modifier, 1.0f).padding(vertical = 16.dp)
            val icon = R.drawable.icon_check_2
            // rememberedValue yields Empty on the first composition and the stored lambda
            // afterwards, so the button gets the same instance on every recomposition.
            var onClick = composer.rememberedValue()
            val empty = Composer.Companion.Empty
            if (onClick === empty) {
                // Captures nothing and reports no click: the mission is complete.
                onClick = {}
                composer.updateRememberedValue(onClick)
            }
            val button: @Composable () -> Unit = { OutlinedButton(label, size,
                IdsRectangleButtonOutlineType.Secondary,
                modifier, icon, false, onClick as () -> Unit) }
            @Suppress("UNCHECKED_CAST")
            (button as (Composer, Int) -> Unit)(composer, 0)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(1399277593)
            val columnModifier = ComposeSizeModifiers.fillWidth(Modifier, 1.0f).padding(vertical = 16.dp)
            // Children are placed at the top-start corner without forcing minimum constraints, and
            // a later child is drawn above an earlier one.
            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val key = composer.compositeKeyHashCode
            // Folds the 64-bit key into an Int by xoring its high and low halves; for example,
            // 0x0000000100000002 becomes 3.
            val compositeKeyHash = (key xor (key ushr 32)).toInt()
            val locals = composer.currentCompositionLocalMap
            val updatedModifier = composer.materialize(columnModifier)
            val nodeFactory = ComposeUiNode.Constructor
            // Without an applier no node can be emitted, so invalidApplier stops composition with
            // an error.
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On the first composition a new node is created; on later ones the existing node is
            // taken over, so the updaters below only push values that changed.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            Updater<ComposeUiNode>(composer).set(updatedModifier, ComposeUiNode.SetModifier)
            // While submitting, the label is hidden and a loading indicator is drawn over the button
            val text = if (this.submitting) {
                // This empty group gives both arms of the label choice the same group structure.
                composer.startReplaceGroup(-1027782975)
                composer.endReplaceGroup()
                ""
            } else {
                composer.startReplaceGroup(521035362)
                val result = composer.consume(LocalContext).getString(R.string.trial_campaign_apply_mission2_button_pending)
                composer.endReplaceGroup()
                result
            }
            val size = IdsRectangleButtonSize.Large
            val buttonModifier = ComposeSizeModifiers.fillWidth(Modifier, 1.0f)
            val enabled = !this.submitting
            val listener = this.listener
            // A new listener instance forces a fresh lambda; otherwise the cached lambda would
            // keep sending events to the old listener.
            val changed = composer.changedInstance(listener)
            var onClick = composer.rememberedValue()
            val empty = Composer.Companion.Empty
            if (changed || onClick === empty) {
                // Mission 2 is following the artist: the view model toggles the follow on ApplyAction.Close.
                onClick = { listener.onEntityUpdated(ApplyAction.Close) }
                composer.updateRememberedValue(onClick)
            }
            val button: @Composable () -> Unit = { OutlinedButton(text, size,
                IdsRectangleButtonOutlineType.Primary,
                buttonModifier, null, enabled,
                onClick as () -> Unit) }
            @Suppress("UNCHECKED_CAST")
            (button as (Composer, Int) -> Unit)(composer, 0)
            // Each arm opens a group with its own key, and the single endReplaceGroup below closes
            // whichever one was opened.
            if (this.submitting) {
                composer.startReplaceGroup(-1027152526)
                val spinner: @Composable () -> Unit = { LoadingIndicators.ProgressIndicator(size = 32f) }
                @Suppress("UNCHECKED_CAST")
                (spinner as (Composer, Int) -> Unit)(composer, 0)
            } else {
                composer.startReplaceGroup(-1033660635)
            }
            composer.endReplaceGroup()
            // Closes the box node first and then the outer replace group, the reverse of the order
            // in which they were opened.
            composer.endNode()
            composer.endReplaceGroup()
        }
        return Unit
    }
}
