package app.ui.compose2

import androidx.compose.runtime.Updater
import align.BoxAlignment
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Composer
import common.IndexedFunction
import compositekeys.KeyHashes
import semantics.SemanticsElement
import ui.compose.actions.BoxPolicies

/**
 * Emits a box node whose semantics are built from label, with content composed inside it.
 */
class LabeledContent(val label: String, val content: ComposableLambdaImpl) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        // The low bit, and whether the two low bits equal 2, decide whether to run. For example,
        // changed 1 gives (1, true) and changed 2 gives (0, false).
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            val text = label
            val invalid = composer.changed(text)
            var remembered = composer.rememberedValue()
            // The semantics lambda is rebuilt only when label changed or nothing is remembered
            // yet. Otherwise the same instance is kept across recompositions.
            if (invalid || remembered === Composer.Companion.Empty) {
                remembered = IndexedFunction(21, text)
                composer.updateRememberedValue(remembered)
            }
            val properties = remembered as (Any?) -> Any?
            val element = SemanticsElement(properties, false)
            val measurePolicy = BoxPolicies.measurePolicy(BoxAlignment.Companion.TopStart, false)
            val keyHash = composer.compositeKeyHashCode
            val locals = composer.currentCompositionLocalMap
            val modifier = composer.materialize(element)
            val factory: () -> ComposeUiNode = ComposeUiNode.Constructor
            // invalidApplier is called before any node is emitted when there is no applier.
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
            // The key hash is written on insert, or when it differs from the remembered value.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                KeyHashes.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
            // Content composes inside this node, before endNode closes it.
            content.invoke(composer, 0)
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
