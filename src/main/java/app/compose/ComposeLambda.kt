/*
 * Holds three unrelated bodies chosen by kind. Kind 0 is a composable body that emits one layout
 * node with a modifier, a measure policy and a text line styled by the app typography's message
 * style. Kind 1 combines the order list with the values of two holders into an OrderListResult.
 * Any other kind extends the given modifier with a remembered object built from a color taken from
 * a composition local.
 */
package app.compose

import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import app.listener.ValueHolder
import app.order.list.OrderListData
import app.order.list.OrderListResult
import typography.AppTypography
import theme.LocalAppTypography
import typography.AppTypography.toTextStyle
import b3.i_2
import d2.y0_2
import d2.z0_2
import app.compose.content.h3_2
import app.compose.content.x4_2
import androidx.compose.runtime.Composer
import ui.compose.actions.j
import ui.compose.actions.k1_2
import ui.compose.actions.x1_2
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.order.OrderListExtraInfoResponse
import kr.zalnobex.me.idus.api.model.order.OrdersResponse

class ComposeLambda(val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val data = p1 as h3_2
                val composer = p2 as Composer
                var changed = p3 as Int
                // When the caller sends no state for data, it is compared here: 4 marks it changed
                // and 2 unchanged.
                if (changed and 6 == 0) {
                    changed = changed or if (composer.changed(data)) 4 else 2
                }
                // The body runs unless the masked bits equal 18. With p3 0 and data unchanged,
                // changed becomes 2 and 2 and 0x13 is 2, so it runs; with p3 16 and data unchanged
                // the masked value is 18 and the composer may skip.
                if (composer.shouldExecute(changed and 0x13 != 18, changed and 1)) {
                    val modifier = k1_2.f(
                        e1.f_2.b(
                            k1_2.e(x1_2.b(androidx.compose.ui.b_2.a_2.a, 1.0f), 16),
                            c4.a_2.a(composer, R.color.gray_333),
                            s1.f_2.b(6)
                        ),
                        12,
                        8
                    )
                    val measurePolicy = j.d(x2.c_2.a_2.a, false)
                    val keyHash = composer.compositeKeyHashCode
                    // The key hash folds its upper 32 bits into the lower ones before narrowing to
                    // an Int.
                    val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        error("Invalid applier")
                        throw NullPointerException()
                    }
                    // The node is opened here, created when composing for the first time and
                    // reused otherwise, and must be closed by endNode after the text is emitted.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Measure policy, composition locals, key hash and modifier are written only
                    // while the node is open, before its child text.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val text = data.a().a()
                    val style = toTextStyle((composer.consume(LocalAppTypography) as AppTypography).messageStyle, composer)
                    x4_2.b(text, null, e3.w_2.c, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 384, 0, 131066)
                    composer.endNode()
                } else {
                    // When skipped, the composer keeps the previous output of this group.
                    composer.skipToGroupEnd()
                }
                return co.o_2.a
            }
            1 -> {
                val orders = p1 as OrderListData
                val pendingOrders = p2 as ValueHolder<*>
                val extraInfos = p3 as ValueHolder<*>
                // Either holder may hold null, which the result receives as a null response.
                return OrderListResult(
                    orders,
                    pendingOrders.value as OrdersResponse?,
                    extraInfos.value as OrderListExtraInfoResponse?
                )
            }
            else -> {
                val modifier = p1 as androidx.compose.ui.b_2
                val composer = p2 as Composer
                p3 as Int
                // The replace group keyed by this constant must be closed by endReplaceGroup
                // before the result is returned.
                composer.startReplaceGroup(-2126899193)
                val color = (composer.consume(z0_2.a) as y0_2).a
                val changed = composer.e(color)
                var remembered = composer.rememberedValue()
                // The object is rebuilt only when the color check reports a change or nothing is
                // remembered yet, so recompositions with the same color reuse it.
                if (changed || remembered == Composer.Empty) {
                    remembered = t1.b_2(color)
                    composer.updateRememberedValue(remembered)
                }
                val result = modifier.n(i_2.b(androidx.compose.ui.b_2.a_2.a, remembered as ro.k_2))
                composer.endReplaceGroup()
                return result
            }
        }
    }
}
