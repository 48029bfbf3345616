/*
 * Pairs a type-switched mapper with stateless static helpers for text, maps, intents, paths and
 * unit conversion. Several converters treat a Long as two Float bit patterns, with the high 32
 * bits holding the first value and the low 32 bits the second, and they rebuild a Long the same
 * way. BackEventCompat uses appendIntAndChar for its text form.
 */
package androidx.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import mapper.ValueMapper
import app.listener.ValueHolder
import io.reactivex.functions.Function
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import java.util.Date
import java.util.HashMap

class b_2(val type: Int) : Function<Any, Any>, ValueMapper {

    override fun apply(o: Any): Any {
        // Type 4 ignores the input and returns the empty Completable; every other type expects a
        // ValueHolder and throws ClassCastException for anything else.
        return when (type) {
            4 -> {
                val index = 0 // MessageListActivity.INITIAL_INDEX, a const 0 (naming it here tied this class to that screen)
                io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE
            }
            else -> (o as ValueHolder).value
        }
    }

    override fun encodeValue(value: Any): Any {
        val date = value as Date
        // Integer division truncates toward zero, so 1500 ms gives "1" and -1500 ms gives "-1".
        return (date.time / 1000).toString()
    }

    companion object {
        @JvmStatic inline fun addRoundRect(path: Path, roundRect: RoundRect) { path.addRoundRect(roundRect, Path.Direction.CounterClockwise) }
        @JvmStatic inline fun addRect(path: Path, rect: Rect) { path.addRect(rect, Path.Direction.CounterClockwise) }
        @JvmStatic inline fun mapOfIntProperty(key: PropertyKey, value: Int?): Map<PropertyKey, Any?> = mapOf(key to value)
        @JvmStatic inline fun mapOfLongProperty(key: PropertyKey, value: Long?): Map<PropertyKey, Any?> = mapOf(key to value)
        @JvmStatic inline fun putRgbColor(r: Int, g: Int, b: Int, map: HashMap<String, Int>, type: String) { map.put(type, Color.rgb(r, g, b)) }
        /**
         * The tail is added to the raw float bits before multiplying, and the Int arithmetic wraps
         * on overflow.
         */
        @JvmStatic inline fun hashFloat(value: Float, tail: Int, result: Int): Int { return (java.lang.Float.floatToIntBits(value) + tail) * result }
        @JvmStatic inline fun concatThree(s1: String, s2: String, s3: String): String { return s1 + s2 + s3 }
        @JvmStatic inline fun appendBoolAndChar(builder: StringBuilder, value: Boolean, suffix: Char): String { builder.append(value); builder.append(suffix); return builder.toString() }
        @JvmStatic inline fun appendAll(builder: StringBuilder, a: String, b: String, c: String, d: String) { builder.append(a); builder.append(b); builder.append(c); builder.append(d) }
        /**
         * Example: input 5, origin 1, scale 2 and target 3 give (5 - 1) * 2 + 3 = 11.
         */
        @JvmStatic inline fun scaleAndOffset(input: Float, origin: Float, scale: Float, target: Float): Float { return (input - origin) * scale + target }
        @JvmStatic inline fun newIntentWithExtra(context: Context, cls: Class<*>, key: String, value: String): Intent { val intent = Intent(context, cls); intent.putExtra(key, value); return intent }
        @JvmStatic inline fun appendIntAndChar(builder: StringBuilder, value: Int, suffix: Char): String { builder.append(value); builder.append(suffix); return builder.toString() }
        @JvmStatic inline fun concatStrings(a: String, b: String): StringBuilder { return StringBuilder().append(a).append(b) }
        /**
         * value2 is stored under key2, which is the last parameter, not the one beside it.
         */
        @JvmStatic inline fun putBoth(map: HashMap<String, Any?>, key1: String, value1: Int?, value2: Int, key2: String) { map[key1] = value1; map[key2] = value2 }
        /**
         * The suffix string comes first and the number follows, so (5, "x") gives "x5".
         */
        @JvmStatic inline fun concatIntAndString(value: Int, suffix: String): String { return StringBuilder(suffix).append(value).toString() }

        @JvmStatic fun scaleToFit2(offset: Float, parent: Density): Int {
            val raw = with(parent) { offset.dp.toPx() }
            // Positive and negative infinity both map to Int.MAX_VALUE; finite values round to the
            // nearest Int.
            if (raw.isInfinite()) return Int.MAX_VALUE
            return Math.round(raw)
        }

        // the sentinel value 9205357640488583168L is passed through unchanged
        @JvmStatic fun scaleToFit(offset: Long, parent: Density): Long {
            // Splits the packed Long, converts each half from pixels to dp, and repacks them; the
            // low half is masked so the sign bits of y don't spill into x.
            if (offset == 9205357640488583168L) return 9205357640488583168L
            val x = with(parent) { Float.fromBits((offset shr 32).toInt()).toDp().value }
            val y = with(parent) { Float.fromBits((offset and 4294967295L).toInt()).toDp().value }
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 4294967295L)
        }

        @JvmStatic fun makeViewAd(parent: AndroidPath, offset: Path) {
            val pathParent = parent.internalPath
            // The appended path keeps its own coordinates because the offset is zero.
            if (offset !is AndroidPath) throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
            pathParent.addPath(offset.internalPath, 0f, 0f)
        }

        @JvmStatic fun packAtCurrentTexture(offset: Long, parent: Density): Float {
            // The byte just above the low 32 bits must equal 1, which the message ties to sp; any
            // other value throws.
            if ((offset and 0xFF00000000L) != 4294967296L) {
                throw IllegalStateException("Only Sp can convert to Px")
            }
            val value = Float.fromBits((offset and 4294967295L).toInt())
            return with(parent) { value.sp.toPx() }
        }

        @JvmStatic fun requestSnapshotPosition(offset: Long, parent: Density): Long {
            if (offset != 9205357640488583168L) {
                // Works in the reverse direction to scaleToFit: each half is read as dp and
                // converted to pixels before repacking.
                val valueH = with(parent) { Float.fromBits((offset shr 32).toInt()).dp.toPx() }
                val valueV = with(parent) { Float.fromBits((offset and 4294967295L).toInt()).dp.toPx() }
                return (valueH.toRawBits().toLong() shl 32) or (valueV.toRawBits().toLong() and 4294967295L)
            }
            return 9205357640488583168L
        }
    }
}
