package androidx.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.media3.exoplayer.audio.AudioOutput
import app.analytics.PlaybackAnalyticsListener
import app.listeners.ListenerRegistry
import app.common.util.ResourceKeys
import app.components.ComponentHost
import app.components.InstanceFactory
import app.convert.Converter
import app.geometry.RectBounds
import app.geometry.ReviewFocusCallback
import app.globals.AppGlobals
import mapper.ValueMapper
import app.math.DoubleTransform
import app.node.StateNode
import app.ops.ScreenDensity
import app.ops.SizeBits
import app.ops.TextUnitBits
import app.ops.UnitChecks
import app.ops.UnitType
import app.listener.ValueHolder
import app.tasks.CompletionListener
import app.tasks.TaskResult
import app.units.ActivityChecker
import com.facebook.FacebookSdk
import com.facebook.internal.FeatureManager
import com.google.android.gms.internal.ads.es0_2
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream
import com.google.firebase.perf.FirebasePerfRegistrar
import io.reactivex.functions.Function
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.legacy.message.MessageListActivity
import java.util.Date
import java.util.HashMap

/**
 * One class serves many callback interfaces, and type picks the branch where a method has more
 * than one behaviour.
 */
class b_2(val type: Int) : Function<Any, Any>, FeatureManager.Callback, Converter, ListenerRegistry.Event<Any>,
    StateNode.Dispatcher, CompletionListener, DoubleTransform, ValueMapper, InstanceFactory {

    /**
     * Only the tag 17 is kept; the arguments are dropped.
     */
    constructor(index: Int, time: Long, eventInfo: PlaybackAnalyticsListener.EventInfo) : this(17)

    /**
     * Only the tag 16 is kept; the arguments are dropped.
     */
    constructor(eventInfo: PlaybackAnalyticsListener.EventInfo, index: Int) : this(16)

    override fun apply(o: Any): Any {
        return when (type) {
            4 -> {
                val index = MessageListActivity.defaultIndex
                io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE
            }
            else -> (o as ValueHolder).value
        }
    }

    override fun convert(o: Any?): Any {
        val date = o as Date
        // Whole seconds since the epoch; 1700000000999 ms gives "1700000000". A null or non-Date
        // input throws.
        return (date.time / 1000).toString()
    }

    override fun onComplete(it: TaskResult) {
        // A failed task leaves the cached result unchanged.
        if (it.isSuccessful()) {
            val contextRef = AppGlobals.contextRef
            AppGlobals.cachedResult = it.getResult() as String?
        }
    }

    override fun dispatch(observer: StateNode.Observer, node: StateNode, flag: Boolean) {
        observer.onChanged(node)
    }

    override fun transform(d: Double): Double {
        return d
    }

    override fun create(container: ComponentHost): Any {
        return FirebasePerfRegistrar.a(container)
    }

    override fun invoke(o: Any) {
        when (type) {
            16 -> {
                o as PlaybackAnalyticsListener
            }
            17 -> {
                o as PlaybackAnalyticsListener
            }
            else -> (o as AudioOutput.a_2).d()
        }
    }

    override fun onCompleted(enabled: Boolean) {
        FacebookSdk.f(enabled)
    }

    companion object {
        @JvmStatic inline fun addRoundRect(path: Path, roundRect: ReviewFocusCallback) { path.k(roundRect, Path.Direction.CounterClockwise) }
        @JvmStatic inline fun addRect(path: Path, rect: RectBounds) { path.f(rect, Path.Direction.CounterClockwise) }
        @JvmStatic inline fun logTagged(message: String, tag: String, level: String) { es0_2.f(level, tag + message) }
        @JvmStatic inline fun mapOfIntProperty(key: PropertyKey, value: Int?): Map<PropertyKey, Any?> = mapOf(key to value)
        @JvmStatic inline fun mapOfLongProperty(key: PropertyKey, value: Long?): Map<PropertyKey, Any?> = mapOf(key to value)
        @JvmStatic inline fun putRgbColor(r: Int, g: Int, b: Int, map: HashMap<String, Int>, type: String) { map.put(type, Color.rgb(r, g, b)) }
        /**
         * Folds a float into a running hash by its bit pattern, so 0.0 and -0.0 hash differently.
         */
        @JvmStatic inline fun hashFloat(value: Float, tail: Int, result: Int): Int { return (java.lang.Float.floatToIntBits(value) + tail) * result }
        @JvmStatic inline fun sumSizes(i1: Int, i2: Int, i3: Int, i4: Int): Int { return CodedOutputStream.C(i1) + i2 + i3 + i4 }
        @JvmStatic inline fun concatThree(s1: String, s2: String, s3: String): String { return s1 + s2 + s3 }
        @JvmStatic inline fun appendBoolAndChar(builder: StringBuilder, value: Boolean, suffix: Char): String { builder.append(value); builder.append(suffix); return builder.toString() }
        @JvmStatic inline fun appendAll(builder: StringBuilder, a: String, b: String, c: String, d: String) { builder.append(a); builder.append(b); builder.append(c); builder.append(d) }
        /**
         * Linear remap: input 5, origin 1, scale 2, target 10 gives 18.
         */
        @JvmStatic inline fun scaleAndOffset(input: Float, origin: Float, scale: Float, target: Float): Float { return (input - origin) * scale + target }
        @JvmStatic inline fun newIntentWithExtra(context: Context, cls: Class<*>, key: String, value: String): Intent { val intent = Intent(context, cls); intent.putExtra(key, value); return intent }
        @JvmStatic inline fun ignoreInts(a: Int, b: Int, c: Int, d: Int, e: Int) { ResourceKeys.consume(a); ResourceKeys.consume(b); ResourceKeys.consume(c); ResourceKeys.consume(d); ResourceKeys.consume(e) }
        @JvmStatic inline fun appendIntAndChar(builder: StringBuilder, value: Int, suffix: Char): String { builder.append(value); builder.append(suffix); return builder.toString() }
        @JvmStatic inline fun concatStrings(a: String, b: String): StringBuilder { return StringBuilder().append(a).append(b) }
        @JvmStatic inline fun putBoth(map: HashMap<String, Any?>, key1: String, value1: Int?, value2: Int, key2: String) { map[key1] = value1; map[key2] = value2 }
        /**
         * The suffix comes first despite its name: ("x", 3) gives "x3".
         */
        @JvmStatic inline fun concatIntAndString(value: Int, suffix: String): String { return StringBuilder(suffix).append(value).toString() }

        @JvmStatic fun scaleToFit2(offset: Float, parent: ScreenDensity): Int {
            val raw = parent.toPx(offset)
            // Math.round on infinity would clamp anyway; this returns the maximum explicitly.
            if (raw.isInfinite()) return Int.MAX_VALUE
            return Math.round(raw)
        }

        // the sentinel value 9205357640488583168L is passed through unchanged
        @JvmStatic fun scaleToFit(offset: Long, parent: ScreenDensity): Long {
            // The high half is the first component and the low half the second; for example
            // 0x3F800000_40000000 unpacks to 1.0 and 2.0 before conversion.
            return if (offset != 9205357640488583168L) ActivityChecker.pack(parent.toDp(Float.fromBits((offset shr 32).toInt())), parent.toDp(Float.fromBits((offset and 4294967295L).toInt()))) else 9205357640488583168L
        }

        @JvmStatic fun makeViewAd(parent: androidx.compose.ui.graphics.a_2, offset: Path) {
            val pathParent = parent.a
            // Only the Android-backed path can be appended; other Path types are rejected.
            if (offset !is androidx.compose.ui.graphics.a_2) throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
            pathParent.addPath(offset.a, 0f, 0f)
        }

        @JvmStatic fun packAtCurrentTexture(offset: Long, parent: ScreenDensity): Float {
            // The unit bits must mark Sp; anything else goes to the check failure before
            // conversion.
            if (!UnitType.matches(TextUnitBits.type(offset), 4294967296L)) {
                UnitChecks.fail("Only Sp can convert to Px")
            }
            return parent.toPx(parent.textToDp(offset))
        }

        @JvmStatic fun requestSnapshotPosition(offset: Long, parent: ScreenDensity): Long {
            if (offset != 9205357640488583168L) {
                val valueH = parent.toPx(SizeBits.width(offset))
                val valueV = parent.toPx(SizeBits.height(offset))
                // Repacks width and height pixels as raw float bits, width high, so unpacking
                // mirrors scaleToFit.
                return (valueH.toRawBits().toLong() shl 32) or (valueV.toRawBits().toLong() and 4294967295L)
            }
            return 9205357640488583168L
        }
    }
}
