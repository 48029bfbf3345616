/*
 * Renders one entry of a lazy list: the item at index in pendingTabs, drawn as a PendingItemCard
 * inside a replace group, or skipped when the composer reports nothing changed.
 */
package app.compose

import app.pending.PendingItem
import app.pending.PendingItemCard
import co.o_2
import androidx.compose.runtime.Composer
import ui.compose.actions.x1_2
import app.bind.e_2
import ro.p_2

class PendingItemRenderer(
    val pendingTabs: List<PendingItem>
) : p_2 {

    override fun d(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        val scope = p1 as e_2
        val index = (p2 as Number).toInt()
        val c = p3 as Composer
        val flags = (p4 as Number).toInt()

        var flags1 = flags
        if (flags and 6 == 0) {
            flags1 = flags or if (c.changed(scope)) 4 else 2
        }
        if (flags1 and 0x30 == 0) {
            flags1 = flags1 or if (c.changed(index)) 32 else 16
        }
        // Scope state sits in bits 1 to 2 and index state in bits 4 to 5. With flags 0, scope
        // unchanged and index changed, flags1 is 2 or 32 = 34, and 34 and 0x93 is 2, not 0x92, so
        // the card is drawn.
        if (c.shouldExecute(flags1 and 0x93 != 0x92, flags1 and 1)) {
            // The index must lie within pendingTabs.
            val itemsList = pendingTabs[index]
            c.startReplaceGroup(424153323)
            PendingItemCard(
                itemsList,
                x1_2.i(androidx.compose.ui.b_2.a_2.a, 120),
                c,
                48,
                0
            )
            c.endReplaceGroup()
        } else {
            c.skipToGroupEnd()
        }
        return o_2.a
    }
}
