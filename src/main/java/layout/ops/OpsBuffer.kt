/*
 * Queues ops and their int and object arguments in three flat, growable arrays, then replays them
 * against an applier, slot table and remember manager. push appends an op and reserves op.intCount
 * ints and op.objCount objects at the array tails. Writers such as OpsCursor then fill those
 * reserved slots, either directly at intTotal minus the last op's intCount or through the
 * OpsWriter helpers. execute runs the ops in push order. Each op gets an OpReader whose bases
 * point at its own arguments, and the buffer clears afterwards so it can be refilled.
 */
package layout.ops

import androidx.compose.runtime.Applier
import app.coupon2.SlotTable
import app.remember.RememberManager
import common.TaggedBase
import diagnostics.handleComposeException

internal class OpsBuffer : TaggedBase(0) {
    /**
     * Number of queued ops. intTotal and objTotal count the argument slots those ops have
     * reserved.
     */
    var size = 0

    var intTotal = 0

    var objTotal = 0

    var ops: Array<Op?> = arrayOfNulls(16)

    var ints: IntArray = IntArray(16)

    var objs: Array<Any?> = arrayOfNulls(16)

    val isEmpty: Boolean
        get() = size == 0

    val isNotEmpty: Boolean
        get() = size != 0

    /**
     * Only the counts are reset. Object slots up to objTotal are nulled so replayed arguments are
     * no longer held, while stale ints are simply overwritten by later pushes.
     */
    fun clear() {
        size = 0
        intTotal = 0
        objs.fill(null, 0, objTotal)
        objTotal = 0
    }

    /**
     * Cursor into the argument arrays. For example, getInt(2) on an op whose ints start at intBase
     * 7 reads ints[9].
     */
    inner class OpReader {
        var opIndex = 0
        var intBase = 0
        var objBase = 0

        fun getInt(offset: Int): Int = ints[intBase + offset]

        @Suppress("UNCHECKED_CAST")
        fun <T> getObject(offset: Int): T = objs[objBase + offset] as T
    }

    fun execute(applier: Applier<*>, slots: SlotTable, rememberManager: RememberManager, errorContext: ItemResolver?) {
        if (isNotEmpty) {
            val opReader = OpReader()
            while (true) {
                val opIndex = opReader.opIndex
                val op = ops[opIndex]!!
                // The anchor is read before the op runs, and the error report captures that value.
                val anchorOf = op.anchorOf(opReader)
                try {
                    op.execute(opReader, applier, slots, rememberManager, errorContext)
                } catch (exception: Throwable) {
                    // With an error context, handleComposeException receives a lazily built
                    // SourceInformation. The exception is rethrown either way, so the clear below
                    // is skipped and the ops stay queued.
                    if (errorContext != null) {
                        handleComposeException(exception) {
                            SourceInformation(anchorOf, slots, errorContext)
                        }
                    }
                    throw exception
                }
                // The bases move past the finished op's int and object counts so the next op reads
                // its own slots. The loop stops after the last op.
                val current = opReader.opIndex
                if (current < size) {
                    val finishedOp = ops[current]!!
                    opReader.intBase += finishedOp.intCount
                    opReader.objBase += finishedOp.objCount
                    opReader.opIndex = current + 1
                    if (current + 1 < size) {
                        continue
                    }
                }
                break
            }
        }
        clear()
    }

    fun push(op: Op) {
        // Each array grows by its current length, by at most 1024 slots, or to the required size if that is larger.
        val length = size
        val arr = ops
        val capacity = arr.size
        if (length == capacity) {
            val growth = if (length > 1024) 1024 else length
            val newSize = length + growth
            val newOps = arrayOfNulls<Op>(newSize)
            arr.copyInto(newOps, 0, 0, length)
            ops = newOps
        }
        val additionalInts = op.intCount
        val intCapacity = ints.size
        var newSize2 = intTotal + additionalInts
        // Example: with capacity 16 and intTotal 14, an op needing 4 ints makes 18, which exceeds
        // 16, so the array grows to 32. An op needing 40 ints would make 54, and since 32 is too
        // small, 54 is used.
        if (newSize2 > intCapacity) {
            val initialSize = if (intCapacity > 1024) 1024 else intCapacity
            val grownSize = intCapacity + initialSize
            newSize2 = if (grownSize >= newSize2) grownSize else newSize2
            val newInts = IntArray(newSize2)
            ints.copyInto(newInts, 0, 0, intCapacity)
            ints = newInts
        }
        val additionalObjs = op.objCount
        val objCapacity = objs.size
        var newSize3 = objTotal + additionalObjs
        if (newSize3 > objCapacity) {
            val initialSize3 = if (objCapacity > 1024) 1024 else objCapacity
            val grownSize3 = objCapacity + initialSize3
            newSize3 = if (grownSize3 >= newSize3) grownSize3 else newSize3
            val dest = arrayOfNulls<Any>(newSize3)
            objs.copyInto(dest, 0, 0, objCapacity)
            objs = dest
        }
        // Raising the totals reserves the op's argument slots. Writing their contents is left to
        // the caller.
        ops[size] = op
        size += 1
        intTotal += op.intCount
        objTotal += additionalObjs
    }

    companion object OpsWriter {
        /**
         * Writes into the last pushed op's object slots, so it must follow that op's push.
         * Example: with objTotal 5 and that op's objCount 2, offset 1 lands at index 4.
         */
        fun <T0> putObject(ops: OpsBuffer, i: Int, objVal: T0) {
            ops.objs[
                    ops.objTotal - ops.ops[ops.size - 1]!!.objCount + i,
                        ] = objVal
        }

        fun <T0, T1> putTwoObjects(ops: OpsBuffer, i: Int, objVal0: T0, i2: Int, objVal1: T1) {
            val opsObjsATotal = ops.objTotal - ops.ops[ops.size - 1]!!.objCount
            val objects = ops.objs
            objects[opsObjsATotal +
                    i] = objVal0
            objects[opsObjsATotal +
                    i2] = objVal1
        }

        fun putThreeObjects(ops: OpsBuffer, objVal0: Any?, objVal1: Any?, objVal2: Any?) {
            val opsObjsATotal = ops.objTotal - ops.ops[ops.size - 1]!!.objCount
            val objects = ops.objs
            objects[opsObjsATotal] =
                objVal0
            objects[opsObjsATotal +
                    1] = objVal1
            objects[opsObjsATotal +
                    2] = objVal2
        }
    }
}
