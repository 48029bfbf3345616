package app.ui.compose

import androidx.compose.runtime.Updater
import alignment.Alignment
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import app.collect.DialogUtils
import app.compose.content.Cards
import androidx.compose.runtime.Composer
import lambdas.ComposableLambdas
import com.airbnb.lottie.LottieComposition
import shape.Shapes
import androidx.compose.material3.CardColors
import ui.compose.actions.BoxPolicies
import ui.compose.actions.ComposeSizeModifiers
import ui.compose.actions.RatioModifiers
import ui.compose.actions.ScopeModifiers
import ui.compose.actions.Spacer
import unnamed.KeyHashUpdater

// Shared four-argument composable lambda; `kind` selects the body.
class ComposeLambda(
    val kind: Int,
    val content: Any?,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val modifier = content as androidx.compose.ui.b_2
                val composition = p1 as LottieComposition
                val progress = p2 as () -> Float
                val composer = p3 as Composer
                val companion = androidx.compose.ui.b_2.a_2.a

                // Outer box node
                val boxModifier = ComposeSizeModifiers.wrapContent(ComposeSizeModifiers.fillFraction(companion, 1.0f))
                val boxPolicy = BoxPolicies.policy(Alignment.Companion.topStart, false)
                // The 64-bit key hash is folded into an Int by xoring its high half into the low
                // half before it is stored on the node.
                val boxKeyHash = composer.compositeKeyHashCode
                val boxHash = (boxKeyHash xor (boxKeyHash ushr 32)).toInt()
                val boxLocals = composer.currentCompositionLocalMap
                val boxMaterialized = composer.materialize(boxModifier)
                val constructor = ComposeUiNode.Constructor
                // A node can only be emitted with an applier present; without one this reports and
                // throws instead of building a detached node.
                if (composer.applier == null) {
                    error("Invalid applier")
                    throw NullPointerException()
                }
                composer.startReusableNode()
                // New nodes are created only while inserting; during recomposition the existing
                // node is reused so its state is kept.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                // Measure policy, locals, key hash, deferred work and modifier are set in this
                // order; each update writes only when the value differs from the stored one.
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
                val columnPolicy = androidx.compose.foundation.layout.b_2.a(
                    androidx.compose.foundation.layout.a_2.c,
                    Alignment.Companion.start,
                    composer,
                    0,
                )
                val columnKeyHash = composer.compositeKeyHashCode
                val columnHash = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
                val columnLocals = composer.currentCompositionLocalMap
                val columnMaterialized = composer.materialize(columnModifier)
                // The column repeats the box's node steps so it becomes a child of the box; both
                // nodes are closed by the two endNode calls.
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
                KeyHashUpdater.apply(columnHash, composer, setKeyHash, composer, applyDeferred)
                Updater<ComposeUiNode>(composer).update(columnMaterialized, setModifier)
                // The two spacers reserve height before the card: one with a 2:1 ratio and one of
                // fixed size 161.
                Spacer.place(RatioModifiers.ratio(ComposeSizeModifiers.fillFraction(companion, 1.0f), 2.0f), composer)
                Spacer.place(ComposeSizeModifiers.fixedSize(ComposeSizeModifiers.fillFraction(companion, 1.0f), 161), composer)
                // Closes the column only; the card that follows is emitted into the outer box.
                composer.endNode()

                // The card fills the box through parentSize, so it sits behind the spacer column
                // at the box's size.
                Cards.card(
                    ScopeModifiers.INSTANCE.parentSize(),
                    Shapes.rounded(30),
                    CardColors.of(DialogUtils.color(4294966262L), composer, 6),
                    null,
                    null,
                    ComposableLambdas.remember(324972518, LottieCardLambda(composition, progress), composer),
                    composer,
                    196608,
                    24,
                )
                // Closes the outer box opened above.
                composer.endNode()
                return Unit
            }
            else -> {
                val lambda = content as ComposableLambdaImpl
                val itemScope = p1
                val composer = p3 as Composer
                var changed = p4 as Int
                // When the caller left the scope's bits unset, they are filled from
                // composer.changed: 4 for changed, 2 for unchanged.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(itemScope)) 4 else 2)
                }
                // Masked with 0x83, the value 130 means unchanged with skipping allowed; anything
                // else runs the wrapped lambda.
                if (composer.shouldExecute((changed and 0x83) != 130, changed and 1)) {
                    // Only the scope bits (0xe) are passed on, so the inner lambda sees its own
                    // changed state.
                    lambda.invoke(itemScope, composer, changed and 0xe)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
