/*
 * Moshi adapter for SmsAuthenticationNumberTimeLimit. fromJson gathers time_limit and user_id into
 * locals. It calls the direct constructor when time_limit was present, or a reflected
 * default-argument constructor when it was absent, so the declared default of 0 still applies.
 * toJson writes both keys in a fixed order.
 */
package kr.zalnobex.me.idus.improvement.api.data.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SmsAuthenticationNumberTimeLimitJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SmsAuthenticationNumberTimeLimit>() {
    private val options: JsonReader.Options = JsonReader.Options.of("time_limit", "user_id")

    /**
     * One nullable Int adapter serves both fields.
     */
    private val intAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "timeLimit")

    /**
     * Holds the reflected constructor after its first lookup so later reads skip reflection.
     */
    @Volatile
    private var constructorRef: Constructor<SmsAuthenticationNumberTimeLimit>? = null

    override fun fromJson(reader: JsonReader): SmsAuthenticationNumberTimeLimit {
        var timeLimit: Int? = null
        var userId: Int? = null
        reader.beginObject()
        // All bits set; bit 0 stands for timeLimit and is cleared only when time_limit is read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    timeLimit = intAdapter.fromJson(reader)
// $mask = $mask and (1 shl 0).inv()
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> userId = intAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"user_id": 5} the mask stays -1 and the default constructor gives timeLimit 0; for
        // {"time_limit": null} the mask is -2 and timeLimit stays null.
        if (mask0 == -2) {
            return SmsAuthenticationNumberTimeLimit(
                    timeLimit = timeLimit,
                    userId = userId)
        }
        val localConstructor = constructorRef
        return if (localConstructor == null) {
            // Signature of the synthetic constructor: both boxed Int parameters, the int mask and
            // the default-constructor marker.
            val constructor: Constructor<SmsAuthenticationNumberTimeLimit> =
                    SmsAuthenticationNumberTimeLimit::class.java.getDeclaredConstructor(
                            Int::class.javaObjectType, Int::class.javaObjectType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructor
            constructor.newInstance(
                    timeLimit,
                    userId,
                    mask0,
                    null)
        } else {
            localConstructor.newInstance(
                    timeLimit,
                    userId,
                    mask0,
                    null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SmsAuthenticationNumberTimeLimit?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("time_limit")
        intAdapter.toJson(writer, value_.timeLimit)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }

    /**
     * 54 is the exact length: 21-character prefix, 32-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String {
        return buildString(54) {
                append("GeneratedJsonAdapter(").append("SmsAuthenticationNumberTimeLimit")
                append(')')
            }
    }
}
