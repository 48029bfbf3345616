/*
 * Reads and writes Token as a JSON object with one access_token key. fromJson skips every other
 * key and leaves accessToken null when the key is missing or null. Because the single property has
 * no default, fromJson builds Token directly, with no mask or reflection. toJson always writes the
 * key, even when its value is null.
 */
package kr.jalveren.account.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class TokenJsonAdapter(moshi: Moshi) : JsonAdapter<Token>() {
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Token").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("access_token")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "accessToken")

    override fun toJson(writer: JsonWriter, value_: Token?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("access_token")
        this.nullableStringAdapter.toJson(writer, value_.accessToken)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Token {
        var accessToken: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for access_token and -1 for any other name. A repeated
            // access_token keeps the last value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    accessToken = this.nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return Token(
            accessToken = accessToken
        )
    }
}
