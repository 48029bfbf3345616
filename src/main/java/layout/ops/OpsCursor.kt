/*
 * Turns the composer reader's movements into ops in the writer's buffer, batching work so fewer
 * ops are emitted. Skips and objects collect in pendingSkip and pending until flushPending writes
 * them. Consecutive removals at one index merge into a single count until flushRemoves writes
 * them, and it flushes pending work first so the queued order is kept. Seeks are emitted as
 * forward distances from lastSeek, and a backward seek fails.
 */
package layout.ops

import app.coupon2.ComposerImpl
import app.coupon2.RuntimeErrors
import com.google.android.gms.internal.ads.w4_2

internal class OpsCursor(val state: ComposerImpl, var writer: OpsBuilder) {

    /**
     * Set once a BreakGroup or anchor has been queued, so that flushBuffered does not queue a
     * second BreakGroup.
     */
    var pendingBreak = false

    var lastSeek = 0

    var pendingSkip = 0

    var pendingRemoveCount = 0

    val intStack = w4_2(1)

    var canSeek = true

    val pending = ArrayList<Any?>()

    /**
     * -1 means no index removal is pending. In that case flushRemoves uses removeFrom and
     * removeLength instead.
     */
    var removeIndex = -1

    var removeFrom = -1

    var removeLength = -1

    /**
     * Pending removals are flushed first so they are queued before the dropped object or the skip.
     */
    fun dropLast() {
        flushRemoves()
        if (pending.isNotEmpty()) {
            pending.removeAt(pending.size - 1)
        } else {
            pendingSkip++
        }
    }

    fun flushPending() {
        // Example: pendingSkip 2 and pending [a, b] queue Skip(2), then PushObjects carrying a
        // copied array [a, b].
        if (pendingSkip > 0) {
            val buffer = writer.ops
            buffer.push(Op.Skip)
            buffer.ints[buffer.intTotal - buffer.ops[buffer.size - 1]!!.intCount] = pendingSkip
            pendingSkip = 0
        }
        if (pending.isNotEmpty()) {
            val count = pending.size
            val objects = arrayOfNulls<Any>(count)
            var i = 0
            while (i < count) {
                objects[i] = pending[i]
                i++
            }
            if (count != 0) {
                val buffer = writer.ops
                buffer.push(Op.PushObjects)
                OpsBuffer.putObject(buffer, 0, objects)
            }
            pending.clear()
        }
    }

    fun flushRemoves() {
        if (pendingRemoveCount > 0) {
            val index = removeIndex
            if (index >= 0) {
                flushPending()
                val buffer = writer.ops
                buffer.push(Op.RemoveAt)
                val base = buffer.intTotal - buffer.ops[buffer.size - 1]!!.intCount
                val ints = buffer.ints
                ints[base] = index
                ints[base + 1] = pendingRemoveCount
                removeIndex = -1
            } else {
                val from = removeFrom
                val length = removeLength
                flushPending()
                val buffer = writer.ops
                buffer.push(Op.RemoveRange)
                val base = buffer.intTotal - buffer.ops[buffer.size - 1]!!.intCount
                val ints = buffer.ints
                ints[base + 1] = length
                ints[base] = from
                ints[base + 2] = pendingRemoveCount
                removeFrom = -1
                removeLength = -1
            }
            pendingRemoveCount = 0
        }
    }

    fun seekTo(toSlot: Boolean) {
        val reader = state.reader
        // Example: with lastSeek 4 and a target of 9, Seek(5) is queued and lastSeek moves to 9.
        // An equal target queues nothing.
        val target = if (toSlot) reader.slotIndex else reader.groupIndex
        val diff = target - lastSeek
        if (diff < 0) {
            RuntimeErrors.fail("Tried to seek backward")
        }
        if (diff > 0) {
            val buffer = writer.ops
            buffer.push(Op.Seek)
            buffer.ints[buffer.intTotal - buffer.ops[buffer.size - 1]!!.intCount] = diff
            lastSeek = target
        }
    }

    fun flushBuffered() {
        val reader = state.reader
        if (reader.size > 0) {
            val i = reader.slotIndex
            // Work is queued only when the reader has slots and its slot index differs from the
            // value read from intStack. At slot 0, only the BreakGroup can be queued.
            if (intStack.a(-2) != i) {
                if (!pendingBreak && canSeek) {
                    seekTo(false)
                    writer.ops.push(Op.BreakGroup)
                    pendingBreak = true
                }
                if (i > 0) {
                    val anchorAt = reader.anchorAt(i)
                    intStack.c(i)
                    seekTo(false)
                    val buffer = writer.ops
                    buffer.push(Op.PutAnchor)
                    OpsBuffer.putObject(buffer, 0, anchorAt)
                    pendingBreak = true
                }
            }
        }
    }

    /**
     * Example: removeNodes(3, 2) followed by removeNodes(3, 1) yields a single RemoveAt(3, 3),
     * while a different index flushes the earlier removal first. A count of zero or less is
     * ignored, and a negative index fails.
     */
    fun removeNodes(index: Int, count: Int) {
        if (!(count > 0)) {
            return
        }
        if (!(index >= 0)) {
            RuntimeErrors.fail("Invalid remove index $index")
        }
        if (removeIndex == index) {
            pendingRemoveCount += count
            return
        }
        flushRemoves()
        removeIndex = index
        pendingRemoveCount = count
    }
}
