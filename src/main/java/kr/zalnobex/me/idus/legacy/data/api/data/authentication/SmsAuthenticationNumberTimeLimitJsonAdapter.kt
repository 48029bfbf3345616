/*
 * Converts SmsAuthenticationNumberTimeLimit to and from JSON with the keys time_limit and user_id,
 * reading and writing both through one nullable Integer adapter. When time_limit is absent,
 * reading goes through the default-arguments constructor so the declared default 0 applies.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import json.JsonWriter2
import java.lang.reflect.Constructor

class SmsAuthenticationNumberTimeLimitJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SmsAuthenticationNumberTimeLimit>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("time_limit", "user_id")

    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "timeLimit")

    /**
     * Caches the default-arguments constructor, whose parameters are timeLimit, userId, the int
     * mask and a marker passed as null.
     */
    @Volatile
    private var constructorRef: Constructor<SmsAuthenticationNumberTimeLimit>? = null

    override fun fromJson(reader: JsonReader): SmsAuthenticationNumberTimeLimit {
        var timeLimit: Int? = null
        var userId: Int? = null
        // -1 marks every parameter as defaulted; reading time_limit sets -2, clearing bit 0 so the
        // read value is used. userId has no default, so its bit has no effect.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    timeLimit = integerAdapter.fromJson(reader)
                    mask = -2
                }

                1 -> {
                    userId = integerAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Without "time_limit" the default-arguments constructor supplies the default value.
        return if (mask == -2) {
            // Example: {"time_limit":null,"user_id":5} takes this branch and yields timeLimit null
            // rather than 0, because an explicit null counts as present. {"user_id":5} takes the
            // reflective branch and yields timeLimit 0.
            SmsAuthenticationNumberTimeLimit(
                timeLimit = timeLimit,
                userId = userId,
            )
        } else {
            (constructorRef ?: SmsAuthenticationNumberTimeLimit::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java,
            ).also { constructorRef = it }
            ).newInstance(timeLimit, userId, mask, null)
        }
    }

    override fun toJson(
        writer: JsonWriter2,
        value: SmsAuthenticationNumberTimeLimit?,
    ) {
        if (value == null) {
            // A null value is rejected; nullable values need the nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("time_limit")
        integerAdapter.toJson(writer, value.timeLimit)

        writer.name("user_id")
        integerAdapter.toJson(writer, value.userId)

        writer.endObject()
    }

    /**
     * 54 is the exact result length: 21 characters of prefix, 32 of class name and 1 for the
     * bracket.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(")
        append("SmsAuthenticationNumberTimeLimit")
        append(')')
    }

}
