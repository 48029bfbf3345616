/*
 * Lays out a badge body inside composition. When a leading content lambda is given, a row holds a
 * box sized by dimens.iconSize with that content, a gap of dimens.iconSpacing, and the text.
 * Otherwise a padded box holds the text alone. Each layout node is emitted by hand: start a
 * reusable node, create or reuse it, feed it the values built just before it, then emit children
 * and close it with endNode.
 */
package kr.zalnobex.me.idus.presentation.common.compose.component.badge

import E8.b_2
import Hc.z_2
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.l_2
import androidx.compose.foundation.layout.n_2
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import kotlin.jvm.internal.Lambda
import style.BadgeColors
import style.BadgeDimens
import uc.p_2

internal class BadgeContentLambda(
    val content: ((Composer, Int) -> Unit)?,
    val dimens: BadgeDimens,
    val colors: BadgeColors,
    val text: String,
    val textStyle: TextStyle,
    val changedFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Skips only when the composer allows it and p2 masked with 0x0b equals 0x02: p2 = 2 masks
        // to 2 and may skip, while p2 = 3 masks to 3 and always recomposes.
        if ((p2 and 0x0b) == 0x02 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // Starts from the bare Modifier companion, so only dimens, colors and textStyle shape
            // this layout.
            val modifier = Modifier
            val horizontalPadding = dimens.horizontalPadding
            if (content != null) {
                // The two branches use distinct group keys, so the composer treats a switch
                // between having content and lacking it as replacing the group rather than
                // updating it in place.
                p1.startReplaceGroup(815914121)
                // Row: sized box holding the content, a spacer, then the single-line text
                val rowModifier = PaddingKt.g(modifier, horizontalPadding, 0f, 2)
                val rowPolicy = l_2.b(androidx.compose.foundation.layout.a_2.a, J0.b_2.a_2.k, p1, 48)
                val rowKeyHash = p1.compoundKeyHash
                val rowLocals = p1.currentCompositionLocalMap
                val rowMaterialized = p1.materialize(rowModifier)
                val constructor = ComposeUiNode.Companion.b
                if (p1.applier !is Applier<*>) {
                    vs.a_2.d()
                }
                p1.startReusableNode()
                // On first composition a new node is created; on recomposition the node already at
                // this position is reused.
                if (p1.inserting) {
                    p1.createNode(constructor)
                } else {
                    p1.useNode()
                }
                val setPolicy = ComposeUiNode.Companion.f
                p_2.g(p1, rowPolicy, setPolicy)
                val setLocals = ComposeUiNode.Companion.e
                p_2.g(p1, rowLocals, setLocals)
                val setKeyHash = ComposeUiNode.Companion.g
                // Runs b_2.q only when inserting or when the remembered value no longer matches
                // the current compound key hash, so an unchanged hash skips the call on
                // recomposition.
                if (p1.inserting || p1.rememberedValue() != rowKeyHash) {
                    b_2.q(rowKeyHash, p1, rowKeyHash, setKeyHash)
                }
                val setModifier = ComposeUiNode.Companion.d
                p_2.g(p1, rowMaterialized, setModifier)
                val boxModifier = n_2.e(modifier, dimens.iconSize)
                val boxPolicy = BoxKt.e(J0.b_2.a_2.a, false)
                val boxKeyHash = p1.compoundKeyHash
                val boxLocals = p1.currentCompositionLocalMap
                val boxMaterialized = p1.materialize(boxModifier)
                if (p1.applier !is Applier<*>) {
                    vs.a_2.d()
                }
                p1.startReusableNode()
                if (p1.inserting) {
                    p1.createNode(constructor)
                } else {
                    p1.useNode()
                }
                p_2.g(p1, boxPolicy, setPolicy)
                p_2.g(p1, boxLocals, setLocals)
                if (p1.inserting || p1.rememberedValue() != boxKeyHash) {
                    b_2.q(boxKeyHash, p1, boxKeyHash, setKeyHash)
                }
                p_2.g(p1, boxMaterialized, setModifier)
                // Bits 18 and up of changedFlags, masked with 0x0e, become the content's flags: 1
                // shl 20 shifts to 4 and stays 4 after masking.
                content.invoke(p1, changedFlags shr 18 and 0x0e)
                // Closes the box before the gap and the text, so those two become children of the
                // row rather than of the box.
                p1.endNode()
                z_2.d(p1, n_2.h(modifier, dimens.iconSpacing))
                // The text receives only bits 1 to 3 of changedFlags (mask 0x0e), so 7 yields 6.
                TextKt.a(
                    text, null, colors.textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                    textStyle, p1, changedFlags and 0x0e, 3072, 57338
                )
                // Closes the row node and then the replace group, in the reverse of the order they
                // were opened.
                p1.endNode()
                p1.endReplaceGroup()
            } else {
                // The text-only branch repeats the same node steps once, with no nested box and no
                // gap.
                p1.startReplaceGroup(815914758)
                // Box with the single-line text only
                val boxModifier = PaddingKt.g(modifier, horizontalPadding, 0f, 2)
                val boxPolicy = BoxKt.e(J0.b_2.a_2.e, false)
                val boxKeyHash = p1.compoundKeyHash
                val boxLocals = p1.currentCompositionLocalMap
                val boxMaterialized = p1.materialize(boxModifier)
                val constructor = ComposeUiNode.Companion.b
                if (p1.applier !is Applier<*>) {
                    vs.a_2.d()
                }
                p1.startReusableNode()
                if (p1.inserting) {
                    p1.createNode(constructor)
                } else {
                    p1.useNode()
                }
                p_2.g(p1, boxPolicy, ComposeUiNode.Companion.f)
                p_2.g(p1, boxLocals, ComposeUiNode.Companion.e)
                val setKeyHash = ComposeUiNode.Companion.g
                if (p1.inserting || p1.rememberedValue() != boxKeyHash) {
                    b_2.q(boxKeyHash, p1, boxKeyHash, setKeyHash)
                }
                p_2.g(p1, boxMaterialized, ComposeUiNode.Companion.d)
                TextKt.a(
                    text, null, colors.textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                    textStyle, p1, changedFlags and 0x0e, 3072, 57338
                )
                p1.endNode()
                p1.endReplaceGroup()
            }
        }
    }
}
