/*
 * Owns one OpsBuffer. apply replays its ops in push order, and the buffer is emptied only when no
 * op throws.
 */
package layout.ops

import androidx.compose.runtime.Applier
import app.coupon2.SlotTable
import app.remember.RememberManager
import common.TaggedBase

internal class OpsBuilder : TaggedBase(0) {
    val ops = OpsBuffer()

    fun apply(applier: Applier<*>, slots: SlotTable, rememberManager: RememberManager, errorContext: ItemResolver?) {
        ops.execute(applier, slots, rememberManager, errorContext)
    }
}
