/*
 * Composes one box node whose semantics carry the label as its content description and whose
 * children come from the stored content lambda. It is invoked with a Composer and a changed-flags
 * number. It skips the whole group when the flags report no change and the composer allows
 * skipping. Otherwise it remembers the semantics lambda, resolves the measure policy and the
 * modifier, creates or reuses the node and sets its properties, and then runs content inside it.
 */
package app.ui.compose2

import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment as BoxAlignment
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import composenode.NodeUpdater
import layout.BoxMeasurePolicies as BoxPolicies

class LabeledContent(val label: String, val content: ComposableLambda) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        // The first argument is the "parameters may have changed" flag: changed 2 gives false,
        // while 0 or 1 gives true. Bit 0 is passed as the flags.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            val text = label
            val invalid = composer.changed(text)
            var remembered = composer.rememberedValue()
            // The lambda is rebuilt only when the label changed or nothing was remembered yet, so
            // it always captures the current text.
            if (invalid || remembered === Composer.Companion.Empty) {
                remembered = { receiver: Any? -> (receiver as SemanticsPropertyReceiver).contentDescription = text }
                composer.updateRememberedValue(remembered)
            }
            val properties = remembered as (Any?) -> Any?
            val element = Modifier.semantics(false) { properties(this) }
            val measurePolicy = BoxPolicies.cached(BoxAlignment.Companion.TopStart, false)
            val keyHash = composer.compositeKeyHashCode
            val locals = composer.currentCompositionLocalMap
            val modifier = composer.materialize(element)
            val factory: () -> ComposeUiNode = ComposeUiNode.Constructor
            // Without an applier no node can be emitted, so composition stops with an
            // IllegalStateException.
            if (composer.applier == null) {
                error("Invalid applier")
            }
            // Emit the box node, reusing an existing one when not inserting.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The hash is written on insertion or when the remembered value differs, folding the
            // high and low halves into an Int; for example, a high word of 1 and a low word of 0
            // gives 1.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                NodeUpdater.setCompositeKeyHash(composer, (keyHash xor (keyHash ushr 32)).toInt(), setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
            // Content runs after every node setter and before endNode, so its children nest under
            // this box; it receives 0 as its changed flags.
            content.invoke(composer, 0)
            composer.endNode()
        } else {
            // Skipping keeps the previously composed output for this group.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
