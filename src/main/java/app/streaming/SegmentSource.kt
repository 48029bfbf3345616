/*
 * Declares suspending item fetches, by range or by index, plus limit and index computations.
 */
package app.streaming

import app.ops.OpsItem

interface SegmentSource {
    suspend fun fetchRange(start: Long, end: Long): OpsItem

    fun computeLimit(extra: Int, start: Long, end: Long): Long

    fun computeIndex(extra: Int, start: Long): Long

    suspend fun fetchItem(index: Long): OpsItem
}
