package app.compose.form

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.compose.ui.unit.LayoutDirection
import title.TitleProvider
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kr.zalnobex.me.idus.R

/**
 * Each method casts target to a different type: the measurement object, JvmBuiltInsCustomizer,
 * Context, a Function0, or a FloatArray in parsePath. Calling a method whose cast does not match
 * throws.
 */
class StringProvider(@JvmField var target: Any?) : w4.j, cr.a_2.c_2<hp.b_2>, TitleProvider, yg.a5_2 {

    constructor(target: Any?, other: Any?) : this(target)

    constructor() : this(null)

    /**
     * Throws if target is null or not a j2.r_2. The cast result is discarded.
     */
    fun requireTarget() {
        (target as j2.r_2).javaClass
    }

    override fun a(bundle: Bundle?, appId: String?, eventName: String?) {
        val measurement = target as com.google.android.gms.measurement.internal.h_2
        // A null or empty appId drops the event after logging eventName. If measurement.l is null,
        // the event is dropped without logging.
        if (TextUtils.isEmpty(appId)) {
            val component: yg.t1_2? = measurement.l
            if (component != null) {
                val logger: yg.s0_2 = component.i
                yg.t1_2.d(logger)
                logger.f.b(eventName, "AppId not known when logging event")
            }
            return
        }
        measurement.p().E(yg.v4_2(this, appId, eventName, bundle))
    }

    /**
     * Supertypes whose classifier is not a hp.b_2, or for which customizer.f returns null, are
     * skipped. The result keeps the order of the supertypes.
     */
    override fun l(o: hp.b_2): Iterable<hp.b_2> {
        val customizer = target as JvmBuiltInsCustomizer
        val supertypes: Collection<uq.q_2> = o.h().d()
        val result = ArrayList<hp.b_2>()
        for (type in supertypes) {
            val classifier: hp.d_2? = type.J0().e()
            var descriptor: LazyJavaClassDescriptor? = null
            val original: hp.d_2? = classifier?.a()
            val classDescriptor: hp.b_2? = if (original is hp.b_2) original else null
            if (classDescriptor != null) {
                descriptor = customizer.f(classDescriptor)
            }
            if (descriptor != null) {
                result.add(descriptor)
            }
        }
        return result
    }

    /**
     * i is ignored, so every index gets the same string.
     */
    override fun getDefaultTitle(i: Int): String {
        val string: String = (target as Context).getString(R.string.Id_CouponSelectNone)
        return string
    }

    override fun w(
        anchorBounds: s4.k_2,
        windowSize: Long,
        layoutDirection: LayoutDirection,
        popupContentSize: Long
    ): Long {
        // offset, windowSize and popupContentSize pack x into the high 32 bits and y into the low
        // 32. For example, 0x0000000A_00000014 is x=10, y=20.
        val offset = ((target as Function0<*>).invoke() as s4.j).a
        val x = kg.a_2.c(
            anchorBounds.a + (offset shr 32).toInt(),
            (popupContentSize shr 32).toInt(),
            (windowSize shr 32).toInt(),
            layoutDirection == LayoutDirection.Ltr
        )
        // Only x depends on layoutDirection. y is always computed as if left-to-right.
        val y = kg.a_2.c(
            anchorBounds.b + (offset and 0xffff_ffffL).toInt(),
            (popupContentSize and 0xffff_ffffL).toInt(),
            (windowSize and 0xffff_ffffL).toInt(),
            true
        )
        // y is masked before the OR so that a negative y cannot sign-extend over the x half.
        return (x.toLong() shl 32) or (y.toLong() and 0xffff_ffffL)
    }

    companion object {
        /**
         * Parses SVG path data into path nodes, using the parser's float array
         * as a growable argument buffer.
         */
        @JvmStatic
        fun parsePath(parser: StringProvider, s: String): ArrayList<Any> {
            // parser.target must already be a non-empty FloatArray. It may be replaced by a larger
            // one, and the larger array remains in parser for later calls.
            val list = ArrayList<Any>()
            var length = s.length
            var i = 0
            // Characters up to ' ' are trimmed at both ends. A blank string yields an empty list.
            while (i < length && s[i] <= ' ') {
                i++
            }
            while (length > i && s[length - 1] <= ' ') {
                length--
            }
            var count = 0
            while (i < length) {
                var next = 0
                var command = '\u0000'
                // Skip to the next command letter (any letter but 'e').
                while (true) {
                    next = i + 1
                    command = s[i]
                    val lower = command.code or 0x20
                    // The product is at most 0 exactly when lower is in 'a'..'z' (97..122). ORing
                    // with 0x20 folds uppercase, so 'E' is excluded along with 'e', which can
                    // appear inside numbers.
                    if ((lower - 122) * (lower - 97) <= 0 && lower != 101) {
                        break
                    }
                    // With no command letter left, command stays NUL and the rest of the string is
                    // skipped.
                    if (next >= length) {
                        command = '\u0000'
                        break
                    }
                    i = next
                }
                if (command != '\u0000') {
                    val lower = command.code or 0x20
                    // 'z' and 'Z' take no arguments, so no numbers are read for them.
                    if (lower != 122) {
                        while (next < length && s[next] <= ' ') {
                            next++
                        }
                        val isArc = lower == 97
                        count = 0
                        var value: Float
                        do {
                            // Arc flags are single characters and may be written without separators.
                            val packed = if (isArc && 3 <= count && count < 5) {
                                k3.b_2.a(next, Math.min(next + 1, length), s)
                            } else {
                                k3.b_2.a(next, length, s)
                            }
                            // packed carries the next index in its high 32 bits and the float bits
                            // in its low 32. A NaN value ends this command's arguments.
                            next = (packed ushr 32).toInt()
                            value = Float.fromBits((packed and 0xffffffffL).toInt())
                            if (!value.isNaN()) {
                                val buffer = parser.target as FloatArray
                                val nextCount = count + 1
                                buffer[count] = value
                                // Once count reaches the buffer size, the buffer is doubled. For
                                // example, 8 values in a size-8 array move to a size-16 one, so
                                // buffer[count] stays in range on the next write.
                                if (nextCount >= buffer.size) {
                                    val grown = FloatArray(nextCount * 2)
                                    parser.target = grown
                                    System.arraycopy(buffer, 0, grown, 0, buffer.size)
                                }
                                count = nextCount
                            }
                            // Whitespace and commas both separate numbers.
                            while (next < length && (s[next] <= ' ' || s[next] == ',')) {
                                next++
                            }
                        } while (next < length && !value.isNaN())
                    }
                    // Read again from parser.target because the array may have been replaced while
                    // parsing.
                    val args = parser.target as FloatArray
                    when (command) {
                        'A' -> {
                            // Only complete groups of 7 make nodes. With count 9, one arc is added
                            // and 2 values are ignored, and with count below 7 nothing is added.
                            for (j in 0..(count - 7) step 7) {
                                list.add(
                                    k3.e_2.a_2(
                                        args[j], args[j + 1], args[j + 2],
                                        args[j + 3].compareTo(0.0f) != 0, args[j + 4].compareTo(0.0f) != 0,
                                        args[j + 5], args[j + 6]
                                    )
                                )
                            }
                        }
                        'C' -> {
                            for (j in 0..(count - 6) step 6) {
                                list.add(k3.e_2.c_2(args[j], args[j + 1], args[j + 2], args[j + 3], args[j + 4], args[j + 5]))
                            }
                        }
                        'H' -> {
                            for (j in 0..(count - 1)) {
                                list.add(k3.e_2.d_2(args[j]))
                            }
                        }
                        'L' -> {
                            for (j in 0..(count - 2) step 2) {
                                list.add(k3.e_2.e_3(args[j], args[j + 1]))
                            }
                        }
                        'M' -> {
                            // The first pair becomes a move and any further pairs become line
                            // segments. Fewer than two values add nothing.
                            val last = count - 2
                            if (last >= 0) {
                                list.add(k3.e_2.f_2(args[0], args[1]))
                                for (j in 2..last step 2) {
                                    list.add(k3.e_2.e_3(args[j], args[j + 1]))
                                }
                            }
                        }
                        'Q' -> {
                            for (j in 0..(count - 4) step 4) {
                                list.add(k3.e_2.g_2(args[j], args[j + 1], args[j + 2], args[j + 3]))
                            }
                        }
                        'S' -> {
                            for (j in 0..(count - 4) step 4) {
                                list.add(k3.e_2.h_2(args[j], args[j + 1], args[j + 2], args[j + 3]))
                            }
                        }
                        'T' -> {
                            for (j in 0..(count - 2) step 2) {
                                list.add(k3.e_2.i_2(args[j], args[j + 1]))
                            }
                        }
                        'V' -> {
                            for (j in 0..(count - 1)) {
                                list.add(k3.e_2.s_2(args[j]))
                            }
                        }
                        'Z', 'z' -> {
                            list.add(k3.e_2.b_2.c)
                        }
                        'a' -> {
                            for (j in 0..(count - 7) step 7) {
                                list.add(
                                    k3.e_2.j(
                                        args[j], args[j + 1], args[j + 2],
                                        args[j + 3].compareTo(0.0f) != 0, args[j + 4].compareTo(0.0f) != 0,
                                        args[j + 5], args[j + 6]
                                    )
                                )
                            }
                        }
                        'c' -> {
                            for (j in 0..(count - 6) step 6) {
                                list.add(k3.e_2.k_2(args[j], args[j + 1], args[j + 2], args[j + 3], args[j + 4], args[j + 5]))
                            }
                        }
                        'h' -> {
                            for (j in 0..(count - 1)) {
                                list.add(k3.e_2.l_2(args[j]))
                            }
                        }
                        'l' -> {
                            for (j in 0..(count - 2) step 2) {
                                list.add(k3.e_2.m_2(args[j], args[j + 1]))
                            }
                        }
                        'm' -> {
                            val last = count - 2
                            if (last >= 0) {
                                list.add(k3.e_2.n_2(args[0], args[1]))
                                for (j in 2..last step 2) {
                                    list.add(k3.e_2.m_2(args[j], args[j + 1]))
                                }
                            }
                        }
                        'q' -> {
                            for (j in 0..(count - 4) step 4) {
                                list.add(k3.e_2.o_2(args[j], args[j + 1], args[j + 2], args[j + 3]))
                            }
                        }
                        's' -> {
                            for (j in 0..(count - 4) step 4) {
                                list.add(k3.e_2.p_2(args[j], args[j + 1], args[j + 2], args[j + 3]))
                            }
                        }
                        't' -> {
                            for (j in 0..(count - 2) step 2) {
                                list.add(k3.e_2.q_2(args[j], args[j + 1]))
                            }
                        }
                        'v' -> {
                            for (j in 0..(count - 1)) {
                                list.add(k3.e_2.r_2(args[j]))
                            }
                        }
                        else -> throw IllegalArgumentException("Unknown command for: " + command)
                    }
                    // Scanning resumes after the last character consumed by this command.
                    i = next
                } else {
                    i = next
                }
            }
            return list
        }
    }
}
