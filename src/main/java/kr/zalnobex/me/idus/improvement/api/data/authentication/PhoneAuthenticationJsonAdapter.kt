/*
 * Moshi adapter that converts PhoneAuthentication to and from a JSON object. fromJson walks the
 * object's keys once, matches each against a fixed options table and collects values into locals
 * before building the data class. toJson writes the same three keys back in a fixed order.
 */
package kr.zalnobex.me.idus.improvement.api.data.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PhoneAuthenticationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PhoneAuthentication>() {
    /**
     * Key order here defines the indices 0, 1 and 2 matched in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "user_id", "code")

    /**
     * Shared by the message and user_id fields.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "message")

    private val intAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "code")

    override fun fromJson(reader: JsonReader): PhoneAuthentication {
        reader.beginObject()
        var message: String? = null
        var userId: String? = null
        var code: Int? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and a key that never appears leaves its
            // field null.
            when (reader.selectName(options)) {
                0 -> message = stringAdapter.fromJson(reader)
                1 -> userId = stringAdapter.fromJson(reader)
                2 -> code = intAdapter.fromJson(reader)
                -1 -> {
// Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PhoneAuthentication(
            message = message,
            userId = userId,
            code = code
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PhoneAuthentication?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    /**
     * Capacity 41 equals the length of the built text: 21 characters of prefix, 19 of the class
     * name and the closing parenthesis.
     */
    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(").append("PhoneAuthentication")
            append(')')
        }
}
