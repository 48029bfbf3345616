package app.compose

import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode
import app.common.ValueHolder
import app.order.list.OrderListData
import app.order.list.OrderListResult
import app.res.AppTypography
import app.res.LocalAppTypography
import app.typography.toTextStyle
import b3.i_2
import d2.y0_2
import d2.z0_2
import app.compose.content.h3_2
import app.compose.content.x4_2
import app.coupon2.k_2
import ui.compose.actions.j
import ui.compose.actions.k1_2
import ui.compose.actions.x1_2
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.order.OrderListExtraInfoResponse
import kr.zalnobex.me.idus.api.model.order.OrdersResponse

class ComposeLambda(val kind: Int) : ro.o_2 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val data = p1 as h3_2
                val composer = p2 as k_2
                var changed = p3 as Int
                // If the caller left the change bits for data unset, they are computed here: 4
                // means changed, 2 means unchanged.
                if (changed and 6 == 0) {
                    changed = changed or if (composer.L(data)) 4 else 2
                }
                // Content is emitted only when something changed or skipping is not allowed;
                // otherwise the composer skips the group.
                if (composer.o(changed and 1, changed and 0x13 != 18)) {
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
                    val keyHash = composer.k()
                    // Folds the 64-bit key hash into an Int by XORing its high and low halves.
                    val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.m()
                    val materialized = ComposedModifierKt.c(modifier, composer)
                    val factory = ComposeUiNode.Companion.b
                    // There is no parent to attach to, so this fails fast with an exception.
                    if (composer.j() == null) {
                        aa0.b_2.I()
                        throw NullPointerException()
                    }
                    composer.C()
                    // Creates a new node when inserting and reuses the existing one otherwise.
                    if (composer.f()) {
                        composer.D(factory)
                    } else {
                        composer.n()
                    }
                    // The measure policy, locals, key hash and modifier are applied to the node
                    // before the text child is emitted.
                    aa0.b_2.R(composer, measurePolicy, ComposeUiNode.Companion.f)
                    aa0.b_2.R(composer, localMap, ComposeUiNode.Companion.e)
                    aa0.b_2.H(composer, compositeKeyHash, ComposeUiNode.Companion.g)
                    aa0.b_2.O(composer, ComposeUiNode.Companion.h)
                    aa0.b_2.R(composer, materialized, ComposeUiNode.Companion.d)
                    val text = data.a().a()
                    val style = toTextStyle((composer.r(LocalAppTypography) as AppTypography).messageStyle, composer)
                    x4_2.b(text, null, e3.w_2.c, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 384, 0, 131066)
                    composer.q()
                } else {
                    composer.E()
                }
                // Every path returns the shared unit value.
                return co.o_2.a
            }
            1 -> {
                val orders = p1 as OrderListData
                val pendingOrders = p2 as ValueHolder<*>
                val extraInfos = p3 as ValueHolder<*>
                // Either response may be null when its holder is empty, and it is passed through
                // as null.
                return OrderListResult(
                    orders,
                    pendingOrders.value as OrdersResponse?,
                    extraInfos.value as OrderListExtraInfoResponse?
                )
            }
            else -> {
                val modifier = p1 as androidx.compose.ui.b_2
                val composer = p2 as k_2
                p3 as Int
                composer.M(-2126899193)
                val color = (composer.r(z0_2.a) as y0_2).a
                val changed = composer.e(color)
                var remembered = composer.x()
                // The value is rebuilt only when the color changes or nothing is remembered yet,
                // so recompositions reuse it.
                if (changed || remembered == k_2.a_2.a) {
                    remembered = t1.b_2(color)
                    composer.p(remembered)
                }
                val result = modifier.n(i_2.b(androidx.compose.ui.b_2.a_2.a, remembered as ro.k_2))
                // Closes the group opened with M above; the calls must stay paired.
                composer.G()
                return result
            }
        }
    }
}
