package app.ui.lambda

import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import impression.ImpressionTracker
import androidx.compose.runtime.Composer
import ui.compose.actions.j
import ui.compose.actions.x1_2
import kr.zalnobex.me.idus.presentation.home.recommend.item.dralaza.DralaZaItem
import ro.p_2

class DralaZaPagerPage(
    val items: List<DralaZaItemViewModel>,
    val pageCount: Int,
) : p_2 {
    override fun d(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        p2 as Int
        p3 as Composer
        // the pager is endless, so the page index wraps around the item list
        val item = items[p2 % pageCount]
        val modifier = x1_2.c
        val measurePolicy = j.d(x2.c_2.a_2.a, false)
        val keyHash = p3.k()
        // This folds the 64-bit key into 32 bits. The high half is XORed into the low half so that
        // bits from both halves affect the resulting hash.
        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap = p3.m()
        val materializedModifier = p3.materialize(modifier)
        val constructor = ComposeUiNode.Companion.b
        if (p3.j() == null) {
            aa0.b_2.I()
        }
        // The node is started before its properties are written. The writes below target the node
        // created or reused here, and q() closes it.
        p3.C()
        // While inserting, a new node is built from the constructor. Otherwise the existing node
        // is reused.
        if (p3.f()) {
            p3.D(constructor)
        } else {
            p3.n()
        }
        aa0.b_2.R(p3, measurePolicy, ComposeUiNode.Companion.f)
        aa0.b_2.R(p3, localMap, ComposeUiNode.Companion.e)
        aa0.b_2.H(p3, compositeKeyHash, ComposeUiNode.Companion.g)
        aa0.b_2.O(p3, ComposeUiNode.Companion.h)
        aa0.b_2.R(p3, materializedModifier, ComposeUiNode.Companion.d)
        DralaZaItem(item, modifier, p3, 0x30)
        ImpressionTracker(item, null, p3, 0, 2)
        p3.q()
        return Unit
    }
}
