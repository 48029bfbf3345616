package app.draw

import app.input2.Key
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger as EventLogger
import android.content.Context
import android.graphics.drawable.Drawable
import android.media.ImageReader
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.compose.runtime.tooling.DiagnosticComposeException
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.camera.core.impl.ImageReaderProxy
import clickable.RippleClickableFactory
import com.google.android.gms.internal.measurement.j8_2
import com.google.android.gms.internal.measurement.n8_2
import com.google.crypto.tink.KeyTemplate
import app.marker.Marker
import crashlytics.CrashReporter
import density.ContextDensity
import density.LinearFontScale
import descriptors.TypeParamDescriptor
import emoji.MetadataTable
import erasure.TypeAttrs
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import firebase.AppContainer
import fontscale.FontScaleConverters
import graphics.Colors
import graphics.LayerShape
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.security.GeneralSecurityException
import java.util.Collections
import kotlin.reflect.jvm.internal.impl.types.Variance
import kr.zalnobex.me.idus.api.model.lantevik.ListFilterOptionResponse
import resources.DrawableManager
import supplier.ValueSupplier
import trace.TraceData
import trace.TraceFrame
import trialfilter.TrialFilterOption
import types.Projection
import types.ProjectionImpl
import types.TypeRef

/**
 * kind is fixed at construction and only changes what get returns.
 */
open class ComposeUtils(val kind: Int) : Marker, EventLogger, ValueSupplier {

    companion object {
        /**
         * The Key of an Android key code; the code sits in the high 32 bits of Key.keyCode, so
         * 4 (BACK) gives 4 shl 32.
         */
        @JvmStatic
        fun keyOf(code: Int): Key = Key(code.toLong() shl 32)

        /** Builds the Key of each code in turn; the keys are not kept. */
        @JvmStatic
        fun keysOf(vararg codes: Int) {
            codes.forEach { keyOf(it) }
        }

        @JvmStatic
        fun checkRadix(radix: Int) {
            // Accepts 2..36 inclusive: 16 passes, while 1 and 37 throw.
            if (2 > radix || radix >= 37) {
                throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
            }
        }

        @JvmStatic
        fun Modifier.clickableWithRipple(
            enabled: Boolean = true,
            rippleColor: Long = Colors.defaultColor,
            onClick: () -> Unit,
        ): Modifier {
            val factory = RippleClickableFactory(rippleColor, onClick, enabled)
            return composed(NoInspectorInfo, factory)
        }

        /** Applies a graphics layer with [shape]; the last argument marks the defaulted parameters. */
        @JvmStatic
        fun layerWithShape(modifier: Modifier, shape: LayerShape?): Modifier =
            androidx.compose.ui.graphics.e_2.c(modifier, 0.0f, 0.0f, shape, 518143)

        /** Applies a graphics layer without a shape; the last argument marks the defaulted parameters. */
        @JvmStatic
        fun layerWithoutShape(modifier: Modifier): Modifier =
            androidx.compose.ui.graphics.e_2.c(modifier, 0.0f, 0.0f, null, 520191)

        @JvmStatic
        fun createImageReaderProxy(width: Int, height: Int, format: Int, maxImages: Int): ImageReaderProxy {
            val reader = ImageReader.newInstance(width, height, format, maxImages)
            return ImageReaderProxy(reader)
        }

        @JvmStatic
        fun directExecutor(): Executor = CameraXExecutors.directExecutor()

        @JvmStatic
        fun charsEqual(first: Char, second: Char, ignoreCase: Boolean): Boolean {
            if (first == second) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            // Some characters only match after both case mappings, so upper and then lower case
            // are compared.
            val upper = Character.toUpperCase(first)
            val otherUpper = Character.toUpperCase(second)
            return upper == otherUpper || Character.toLowerCase(upper) == Character.toLowerCase(otherUpper)
        }

        @JvmStatic
        fun packedEquals(first: Long, second: Long): Boolean = first == second

        /**
         * Collects the frames whose code is not ignored. A 100 frame drops the last collected
         * frame, or ends the scan when the frame two places later has code 1000.
         */
        @JvmStatic
        fun filterTraceFrames(trace: TraceData): ArrayList<TraceFrame> {
            // Frames with these codes are skipped and never collected.
            val ignoredCodes = intArrayOf(201, 202, 204, 206, 207, 125, -127, 126665345, 200)
            val frames = trace.frames
            val size = frames.size
            val result = ArrayList<TraceFrame>()
            var index = 0
            while (index < size) {
                val next = index + 1
                val frame = frames[index]
                if (frame.code !in ignoredCodes) {
                    if (frame.code == 100) {
                        // With codes [5, 100, 7, 1000], the 100 sees 1000 two places on and
                        // returns [5]; with [5, 100, 7], the 100 drops 5 and the result is [7].
                        val lookahead = index + 2
                        if (lookahead < size && frames[lookahead].code == 1000) {
                            return result
                        }
                        // Does nothing when nothing has been collected yet.
                        result.removeLastOrNull()
                    } else {
                        result.add(frame)
                    }
                }
                index = next
            }
            return result
        }

        @JvmStatic
        fun keyTemplate(name: String): KeyTemplate {
            val map = synchronized(com.google.crypto.tink.d_2::class.java) {
                Collections.unmodifiableMap(com.google.crypto.tink.d_2.d)
            }
            val template = map[name] as KeyTemplate?
            if (template == null) {
                throw GeneralSecurityException("cannot find key template: $name")
            }
            return template
        }

        @JvmStatic
        fun kotlin.reflect.jvm.internal.calls.a_2<*>.arity(): Int = a().size

        /** Halves both floats packed into [value]. */
        @JvmStatic
        fun halve(value: Long): Long {
            // E.g. floats 4.0 high and 6.0 low give 2.0 high and 3.0 low.
            val x = Float.fromBits((value shr 32).toInt()) / 2.0f
            val y = Float.fromBits((value and 0xffffffffL).toInt()) / 2.0f
            val high = x.toRawBits().toLong()
            // Masking stops the sign bit of a negative low float from spreading into the high
            // half.
            return (y.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        @JvmStatic
        fun crashReporter(): CrashReporter {
            val reporter = AppContainer.getInstance().get(CrashReporter::class.java)
            // Throws when the component is not registered instead of returning null.
            if (reporter == null) {
                throw NullPointerException("FirebaseCrashlytics component is not present.")
            }
            return reporter
        }

        @JvmStatic
        fun getDrawable(context: Context, resId: Int): Drawable? = DrawableManager.get().getDrawable(context, resId)

        @JvmStatic
        fun ioExecutor(): Executor = CameraXExecutors.ioExecutor()

        /** Whether [values] starts with a 4x4 identity matrix. */
        @JvmStatic
        fun isIdentity(values: FloatArray): Boolean {
            // Shorter arrays are never identity; entries after the sixteenth are ignored.
            if (values.size < 16) {
                return false
            }
            // Comparison is exact, so 0.9999999 on the diagonal fails.
            return values[0] == 1.0f && values[1] == 0.0f && values[2] == 0.0f && values[3] == 0.0f && values[4] == 0.0f &&
                values[5] == 1.0f && values[6] == 0.0f && values[7] == 0.0f && values[8] == 0.0f && values[9] == 0.0f &&
                values[10] == 1.0f && values[11] == 0.0f && values[12] == 0.0f && values[13] == 0.0f &&
                values[14] == 0.0f && values[15] == 1.0f
        }

        @JvmStatic
        fun isWhitespaceChar(c: Char): Boolean = Character.isWhitespace(c) || Character.isSpaceChar(c)

        @JvmStatic
        fun <T> arrayIterator(array: Array<T>): kotlin.jvm.internal.a_2<T> = kotlin.jvm.internal.a_2(array)

        @JvmStatic
        fun throwMissingSavedState(key: String) {
            // Always throws.
            throw IllegalArgumentException(
                "No valid saved state was found for the key '$key'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
            )
        }

        @JvmStatic
        // Tasks run on the main thread through a Handler on the main looper.
        fun mainThreadExecutor(): ScheduledExecutorService = CameraXExecutors.mainThreadExecutor()

        @JvmStatic
        fun toFilterOptions(selectedValue: String, list: List<ListFilterOptionResponse>?): List<TrialFilterOption> {
            // A null or empty list gives an empty list; a null value becomes an empty string, so
            // it matches an empty selectedValue.
            if (!list.isNullOrEmpty()) {
                return list.map { response ->
                    TrialFilterOption(
                        response.value ?: "",
                        response.label ?: "",
                        (response.value ?: "") == selectedValue
                    )
                }
            }
            return emptyList()
        }

        @JvmStatic
        fun permitsRequestBody(method: String): Boolean = method != "GET" && method != "HEAD"

        /** Finds the metadata table in a font file; the tags are "meta", "Emji" and "emji". */
        @JvmStatic
        @Throws(IOException::class)
        fun readMetadata(mappedBuffer: MappedByteBuffer): MetadataTable {
            // The duplicate has its own position, so reading leaves the caller's buffer position
            // where it was.
            val buffer = mappedBuffer.duplicate()
            buffer.order(ByteOrder.BIG_ENDIAN)
            // Skips the 4-byte font version to reach the table count.
            buffer.position(buffer.position() + 4)
            val tableCount = buffer.getShort().toInt() and 0xffff
            // A count above 100 is treated as an unreadable file rather than scanned.
            if (tableCount > 100) {
                throw IOException("Cannot read metadata.")
            }
            // Skips the three 2-byte search fields after the count.
            buffer.position(buffer.position() + 6)
            var entryIndex = 0
            var tableIndex = 0
            var metaOffset = -1L
            while (true) {
                if (tableIndex >= tableCount) {
                    // No matching table leaves -1, which ends in the IOException.
                    metaOffset = -1L
                    break
                }
                val tag = buffer.getInt()
                // Skips the table checksum; the offset follows.
                buffer.position(buffer.position() + 4)
                metaOffset = buffer.getInt().toLong() and 0xffffffffL
                // Skips the table length, leaving the next record ready to read.
                buffer.position(buffer.position() + 4)
                if (1835365473 == tag) {
                    break
                }
                tableIndex++
            }
            if (metaOffset != -1L) {
                // Moves to metaOffset, which is counted from the start of the file.
                val skip = (metaOffset - buffer.position()).toInt()
                buffer.position(buffer.position() + skip)
                // Skips the version, flags and one more 4-byte field to reach the entry count.
                buffer.position(buffer.position() + 12)
                // Read unsigned, so a count with the top bit set is not negative.
                val entryCount = buffer.getInt().toLong() and 0xffffffffL
                while (entryIndex < entryCount) {
                    val tag = buffer.getInt()
                    val offset = buffer.getInt().toLong() and 0xffffffffL
                    // The entry length is read only to move to the next entry.
                    buffer.getInt()
                    if (1164798569 != tag && 1701669481 != tag) {
                        entryIndex++
                        continue
                    }
                    // Entry offsets are relative to the metadata table, hence adding metaOffset.
                    buffer.position((offset + metaOffset).toInt())
                    val table = MetadataTable()
                    // The payload is little-endian, unlike the big-endian font headers before it.
                    buffer.order(ByteOrder.LITTLE_ENDIAN)
                    // E.g. position 100 holding 16 puts the root at 116; if 116 holds 8, the
                    // vtable starts at 108.
                    val rootOffset = buffer.getInt(buffer.position())
                    val position = buffer.position() + rootOffset
                    table.buffer = buffer
                    table.position = position
                    val vtableStart = position - buffer.getInt(position)
                    table.vtableStart = vtableStart
                    table.vtableSize = (table.buffer as ByteBuffer).getShort(vtableStart).toInt()
                    return table
                }
            }
            throw IOException("Cannot read metadata.")
        }

        /**
         * Adds a [DiagnosticComposeException] built from [traceProvider] to the suppressed
         * exceptions unless one is there already; returns whether a non-empty trace was found.
         */
        @JvmStatic
        fun Throwable.attachDiagnosticTrace(traceProvider: () -> TraceData?): Boolean {
            val suppressed = suppressedExceptions
            val size = suppressed.size
            var attached = false
            // Returns before calling traceProvider when one is already attached, so repeated calls
            // add at most one.
            for (i in 0 until size) {
                if (suppressed[i] is DiagnosticComposeException) {
                    return false
                }
            }
            var extra: Throwable?
            try {
                val trace = traceProvider()
                // A null or empty trace attaches nothing and returns false.
                if (trace != null && trace.frames.isNotEmpty()) {
                    attached = true
                }
                extra = if (attached) DiagnosticComposeException(trace!!) else null
            } catch (e: Throwable) {
                // A failure in traceProvider is attached as suppressed instead of thrown, and
                // false is returned.
                extra = e
            }
            if (extra != null) {
                addSuppressed(extra)
            }
            return attached
        }

        /** Clamps [value] to 0..1, storing NaN when it was more than slightly outside; returns 1 unless NaN was stored. */
        @JvmStatic
        fun storeUnitValue(value: Float, out: FloatArray, index: Int): Int {
            var clamped = 0.0f
            // NaN passes this test, and abs of NaN compares false below, so NaN is stored and 0
            // returned.
            if (!(value < 0.0f)) {
                clamped = value
            }
            if (clamped > 1.0f) {
                clamped = 1.0f
            }
            // E.g. 1.0000005 stores 1.0 and returns 1; 1.01 or -0.5 stores NaN and returns 0.
            if (Math.abs(clamped - value) > 1.05e-06f) {
                clamped = Float.NaN
            }
            out[index] = clamped
            return if (!clamped.isNaN()) 1 else 0
        }

        @JvmStatic
        fun densityOf(context: Context): ContextDensity {
            val fontScale = context.resources.configuration.fontScale
            return ContextDensity(
                context.resources.displayMetrics.density,
                fontScale,
                FontScaleConverters.forScale(fontScale) ?: LinearFontScale(fontScale)
            )
        }

        @JvmStatic
        fun io.reactivex.Single<*>.combineLatest(other: io.reactivex.Single<*>): io.reactivex.Single<*> =
            io.reactivex.Single.zip(this, other, io.reactivex.rxkotlin.a_2.a)

        /** Packs [value] into the high half and the two flags into the low bits. */
        @JvmStatic
        fun packWithFlags(value: Float, first: Boolean, second: Boolean): Long =
            (((if (first) 1L else 0L) or (if (second) 2L else 0L)) and 0xffffffffL) or (value.toRawBits().toLong() shl 32)

        @JvmStatic
        fun packHigh(value: Int): Long = (value.toLong() shl 32) or (0L and 0xffffffffL)

        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            val high = first.toRawBits().toLong()
            // first goes high and second low; e.g. 1.0 and 2.0 give 0x3F800000_40000000.
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        @JvmStatic
        fun checkArgument(condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException()
            }
        }
    }

    /**
     * Ignores every argument but erasedUpperBound and always projects with out variance.
     */
    open fun computeProjection(
        parameter: TypeParamDescriptor?,
        typeAttr: TypeAttrs,
        typeParameterUpperBoundEraser: kotlin.reflect.jvm.internal.impl.types.n_2,
        erasedUpperBound: TypeRef?,
    ): Projection = ProjectionImpl(Variance.OUT_VARIANCE, erasedUpperBound)

    override fun logEvent(bundle: Bundle?) {
        // Only logs when DEBUG (3) is loggable; the bundle is never used.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    /** Reads a measurement value; [kind] 28 yields it as an int. */
    override fun get(): Any? {
        when (kind) {
            28 -> return (j8_2.b.get() as n8_2).I().toInt()
            else -> return (j8_2.b.get() as n8_2).v()
        }
    }
}
