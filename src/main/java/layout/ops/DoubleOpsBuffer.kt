/*
 * Keeps two independent OpsBuffer instances, ops and extra.
 */
package layout.ops

import common.TaggedBase

internal class DoubleOpsBuffer : TaggedBase(0) {
    val ops = OpsBuffer()

    val extra = OpsBuffer()
}
