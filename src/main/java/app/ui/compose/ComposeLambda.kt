/*
 * Implements a four-argument function whose body is picked by kind. Kind 0 emits a Lottie card
 * layout, and any other kind runs a stored ComposableLambda behind change-flag checks. For kind 0,
 * content is the Modifier for the inner column, p1 the Lottie composition, p2 the progress
 * supplier and p3 the Composer; p4 is ignored. Kind 0 opens a box node, opens a column node inside
 * it with two spacers, closes the column, emits a card into the box and then closes the box. The
 * node starts and endNode calls must stay paired in that order.
 */
package app.ui.compose

import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import app.coupon2.Composer
import com.airbnb.lottie.LottieComposition
import shapes.Shapes
import layout.BoxMeasurePolicies as BoxPolicies
import layout.ColumnPolicies
import composenode.NodeUpdater
import ui.compose.actions.ComposeSizeModifiers

// Shared four-argument composable lambda; `kind` selects the body.
class ComposeLambda(
    val kind: Int,
    val content: Any?,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val modifier = content as Modifier
                val composition = p1 as LottieComposition
                val progress = p2 as () -> Float
                val composer = p3 as Composer
                val companion = Modifier

                // Outer box node
                val boxModifier = ComposeSizeModifiers.wrapContent(ComposeSizeModifiers.fillFraction(companion, 1.0f))
                val boxPolicy = BoxPolicies.cached(Alignment.TopStart, false)
                val boxKeyHash = composer.compositeKeyHashCode
                // Folds the upper 32 bits of the key hash into the lower ones, then truncates to
                // the Int that SetCompositeKeyHash receives; the column repeats this.
                val boxHash = (boxKeyHash xor (boxKeyHash ushr 32)).toInt()
                val boxLocals = composer.currentCompositionLocalMap
                val boxMaterialized = composer.materialize(boxModifier)
                val constructor = ComposeUiNode.Constructor
                // Nodes can only be emitted while an applier is attached; without one, error()
                // throws IllegalStateException before any node is started.
                if (composer.applier == null) {
                    error("Invalid applier")
                    throw NullPointerException()
                }
                composer.startReusableNode()
                // On first composition a new node is built from Constructor; on recomposition the
                // existing node is reused instead.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer).update(boxPolicy, setMeasurePolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).update(boxLocals, setLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                Updater<ComposeUiNode>(composer).set(boxHash, setKeyHash)
                val applyDeferred = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                Updater<ComposeUiNode>(composer).reconcile(applyDeferred)
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composer).update(boxMaterialized, setModifier)

                // Inner column node with the two spacers
                val columnModifier = ComposeSizeModifiers.fillFraction(modifier, 1.0f)
                // The column stacks its children from the top, aligned to the start edge.
                val columnPolicy = ColumnPolicies.measurePolicy(
                    Arrangement.Top,
                    Alignment.Start,
                    composer,
                    0,
                )
                val columnKeyHash = composer.compositeKeyHashCode
                val columnHash = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
                val columnLocals = composer.currentCompositionLocalMap
                val columnMaterialized = composer.materialize(columnModifier)
                if (composer.applier == null) {
                    error("Invalid applier")
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).update(columnPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).update(columnLocals, setLocals)
                NodeUpdater.setCompositeKeyHash(composer, columnHash, setKeyHash)
                NodeUpdater.reconcile(composer, applyDeferred)
                Updater<ComposeUiNode>(composer).update(columnMaterialized, setModifier)
                // The first spacer spans the full width with a 2:1 width-to-height ratio, so a
                // 300-wide column gives it a height of 150.
                spacer(ComposeSizeModifiers.fillFraction(companion, 1.0f).aspectRatio(2.0f), composer)
                spacer(ComposeSizeModifiers.fixedSize(ComposeSizeModifiers.fillFraction(companion, 1.0f), 161), composer)
                // Closes only the column; the box stays open, so the card below becomes the box's
                // second child.
                composer.endNode()

                // Wraps LottieCardLambda as a tracked composable lambda under a fixed key; the
                // Card below casts it to its ColumnScope content type.
                val cardContent = composableLambda(composer, 324972518, true, LottieCardLambda(composition, progress))
                // matchParentSize sizes the card to the box after the column is measured, so the
                // spacers alone set the card's size and the card is drawn over them.
                val card: @Composable () -> Unit = {
                    @Suppress("UNCHECKED_CAST")
                    Card(
                        BoxScopeInstance.run { Modifier.matchParentSize() },
                        Shapes.rounded(30),
                        CardDefaults.cardColors(containerColor = Color(4294966262L)),
                        content = cardContent as @Composable ColumnScope.() -> Unit,
                    )
                }
                // Runs the card block directly with the composer and a changed value of 0, calling
                // the @Composable () -> Unit as a (Composer, Int) function.
                @Suppress("UNCHECKED_CAST")
                (card as (Composer, Int) -> Unit)(composer, 0)
                // Closes the outer box opened before the column.
                composer.endNode()
                return Unit
            }
            else -> {
                val lambda = content as ComposableLambda
                val itemScope = p1
                val composer = p3 as Composer
                var changed = p4 as Int
                // When both bits of mask 6 are clear, the scope's state is not yet known, so it
                // becomes 4 if the composer reports itemScope changed and 2 otherwise; changed 0
                // with an unchanged scope becomes 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(itemScope)) 4 else 2)
                }
                // With changed 2, changed and 0x83 is 2, not 130, so the first argument is true;
                // it is false only when bits 2 and 128 are set and bit 1 is clear.
                if (composer.shouldExecute((changed and 0x83) != 130, changed and 1)) {
                    // Only the bits under 0xe, which hold the scope's change state, are passed on
                    // to the stored lambda.
                    lambda.invoke(itemScope, composer, changed and 0xe)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

    /** Spacer([modifier]) run with the given composer, as the compiled call does. */
    private fun spacer(modifier: Modifier, composer: Composer) {
        // Uses the same direct call as the card, so the spacer composes at the caller's current
        // position in the open node.
        val gap: @Composable () -> Unit = { Spacer(modifier) }
        @Suppress("UNCHECKED_CAST")
        (gap as (Composer, Int) -> Unit)(composer, 0)
    }
}
