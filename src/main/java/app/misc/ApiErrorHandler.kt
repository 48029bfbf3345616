/*
 * Connects a Retrofit callback to the subclass hook notifyResult: a response with a body reports
 * that body as the result, and every other outcome is routed through onFailure and reports only a
 * throwable. It also renders a one-dimensional boolean pattern, supplied by the subclass through
 * encodeToPattern, as a scaled, centred BitGrid. The companion helpers build such patterns from
 * run lengths and check that a class can be instantiated reflectively. The remaining abstract and
 * open members are hooks that subclasses fill in.
 */
package app.misc

import com.google.android.gms.internal.ads.or1
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.kakao.sdk.common.model.ApiError
import com.kakao.sdk.common.model.ApiErrorCause
import com.kakao.sdk.common.model.ApiErrorResponse
import com.kakao.sdk.common.util.SdkLog
import com.kakao.sdk.network.ExceptionWrapper
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.util.EnumMap
import json.JsonParser
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import matrix.BitGrid
import pipeline.Output
import record.Record
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import stage.Input
import writer.PatternWriter

/**
 * variant only affects toString, where 5 switches to printing value().
 */
abstract class ApiErrorHandler(@JvmField val variant: Int) : PatternWriter, Callback<Any> {

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // A non-null body counts as success; it is logged and passed on with a null error.
        response.body()?.let {
            SdkLog.a_2.b(it)
            notifyResult(it, null)
            return
        }

        // Decodes the error body into an ApiError; a failure while decoding is reported instead.
        val httpException = HttpException(response)
        val error = runCatching {
            // A missing error body makes !! throw inside runCatching, so that exception becomes
            // the error reported below.
            val errorBody = httpException.response()?.errorBody()?.string()!!
            val errorResponse = JsonParser.fromJson(ApiErrorResponse::class.java, errorBody) as ApiErrorResponse
            // A null parse of the string form of errorResponse.b() falls back to
            // ApiErrorCause.Unknown.
            val cause = JsonParser.fromJson(ApiErrorCause::class.java, errorResponse.b().toString()) as ApiErrorCause?
            ApiError(httpException.code(), cause ?: ApiErrorCause.Unknown, errorResponse)
        }.getOrElse { it }

        // A decoded ApiError and a decoding failure both go through onFailure, so they are
        // unwrapped, logged and reported the same way as transport failures.
        onFailure(call, error)
    }

    abstract fun notifyResult(result: Any?, error: Throwable?)

    override fun onFailure(call: Call<Any>, err: Throwable) {
        // An ExceptionWrapper is replaced by its a field, so callers never receive the wrapper
        // itself.
        val throwable = if (err is ExceptionWrapper) err.a else err
        SdkLog.a_2.a(throwable)
        notifyResult(null, throwable)
    }

    // Scales the encoded bar pattern to at least 200 pixels wide and centres it horizontally.
    override fun encode(contents: String, format: BarcodeFormat, hints: EnumMap<EncodeHintType, *>): BitGrid {
        if (contents.isEmpty()) {
            throw IllegalArgumentException("Found empty contents")
        }
        val defaultMargin = defaultMargin()
        val marginKey = EncodeHintType.MARGIN
        // The hint is read through toString, so an Integer or a numeric String works, while a
        // non-numeric value throws NumberFormatException.
        val margin = if (hints.containsKey(marginKey)) Integer.parseInt(hints[marginKey]!!.toString()) else defaultMargin
        val code = encodeToPattern(contents)
        val inputWidth = code.size
        // For example, 95 cells with margin 10 give fullWidth 105, outputWidth 200, multiple 1 and
        // leftPadding (200 - 95) / 2 = 52.
        val fullWidth = margin + inputWidth
        val outputWidth = Math.max(200, fullWidth)
        // The height is always 200 rows, whatever the input.
        val outputHeight = Math.max(1, 200)
        // Integer division, so wide codes are never stretched by a fraction; 250 cells with margin
        // 10 give outputWidth 260, multiple 1 and leftPadding 5.
        val multiple = outputWidth / fullWidth
        var leftPadding = (outputWidth - inputWidth * multiple) / 2
        val output = BitGrid(outputWidth, outputHeight)
        var index = 0
        while (index < inputWidth) {
            if (code[index]) {
                // Each true cell becomes a full-height block multiple columns wide at the current
                // offset.
                output.setRegion(leftPadding, 0, multiple, outputHeight)
            }
            index++
            leftPadding += multiple
        }
        return output
    }

    /**
     * Used only when the hints carry no MARGIN entry.
     */
    open fun defaultMargin(): Int {
        return 10
    }

    open fun primaryLabel(): String? {
        return null
    }

    override fun toString(): String {
        // Only variant 5 prints value(); every other variant keeps the default object string.
        return when (variant) {
            5 -> value().toString()
            else -> super.toString()
        }
    }

    open fun secondaryLabel(): String? {
        return null
    }

    open fun setOverriddenDescriptors(member: CallableMemberDescriptor, overridden: Collection<CallableMemberDescriptor>) {
        member.A0(overridden)
    }

    abstract fun readFrom(buffer: ByteArray, offset: Int, length: Int)

    abstract fun measure(value: or1): Int

    abstract fun value(): Any

    abstract fun writeTo(buffer: ByteArray, offset: Int, length: Int)

    abstract fun collect(value: or1, keys: Set<*>)

    abstract fun addFakeOverride(fakeOverride: CallableMemberDescriptor)

    abstract fun overrideConflict(fromSuper: CallableMemberDescriptor, fromCurrent: CallableMemberDescriptor)

    abstract fun accepts(item: Record): Boolean

    abstract fun encodeToPattern(contents: String): BooleanArray

    abstract fun convert(item: Record): Any?

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    abstract fun newInstance(c: Class<*>): Any?

    abstract fun transform(input: Input): Output

    companion object {

        // Writes runs of alternating colours into target and returns the number of cells written.
        @JvmStatic
        fun appendPattern(target: BooleanArray, pos: Int, pattern: IntArray, startColor: Boolean): Int {
            var position = pos
            var color = startColor
            var numAdded = 0
            // For example, pattern [2, 1] with startColor true at pos 0 writes true, true, false
            // and returns 3. target must hold pos plus the sum of pattern, or an
            // ArrayIndexOutOfBoundsException is thrown.
            for (length in pattern) {
                var j = 0
                while (j < length) {
                    target[position] = color
                    j++
                    position++
                }
                numAdded += length
                // The colour flips after every run, even a zero-length one, so a 0 entry swaps the
                // colour of the next run.
                color = !color
            }
            return numAdded
        }

        @JvmStatic
        fun assertInstantiable(c: Class<*>) {
            val modifiers = c.modifiers
            // Interfaces also carry the abstract modifier, so this check must come first to give
            // the interface-specific message.
            if (Modifier.isInterface(modifiers)) {
                throw UnsupportedOperationException("Interface can't be instantiated! Interface name: " + c.name)
            }
            if (Modifier.isAbstract(modifiers)) {
                throw UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + c.name)
            }
        }
    }
}
