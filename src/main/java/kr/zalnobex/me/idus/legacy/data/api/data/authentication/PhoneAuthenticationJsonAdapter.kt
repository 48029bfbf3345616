/*
 * Converts PhoneAuthentication to and from a JSON object with the keys message, user_id and code.
 * Reading collects values into locals and builds the object at the end, so keys missing from the
 * input leave their fields null. Writing emits all three keys in that same order.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class PhoneAuthenticationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PhoneAuthentication>() {

    /**
     * selectName returns the index in this list (0 message, 1 user_id, 2 code) or -1 for any other
     * key, which the when below relies on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("message", "user_id", "code")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * The boxed Integer type lets a JSON null be read as a null code.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "code")

    override fun fromJson(reader: JsonReader): PhoneAuthentication {
        var message: String? = null
        var userId: String? = null
        var code: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> message = stringAdapter.fromJson(reader)
                1 -> userId = stringAdapter.fromJson(reader)
                2 -> code = integerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed, name and value, so the reader is positioned at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return PhoneAuthentication(
            code = code,
            message = message,
            userId = userId,
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        value: PhoneAuthentication?,
    ) {
        if (value == null) {
            // A null value is rejected; writing a nullable one needs the nullSafe wrapper named in
            // the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("message")
        stringAdapter.toJson(writer, value.message)

        writer.name("user_id")
        stringAdapter.toJson(writer, value.userId)

        writer.name("code")
        integerAdapter.toJson(writer, value.code)

        writer.endObject()
    }

    /**
     * 41 is the exact result length: 21 characters of prefix, 19 of class name and 1 for the
     * bracket.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("PhoneAuthentication")
        append(')')
    }

}
