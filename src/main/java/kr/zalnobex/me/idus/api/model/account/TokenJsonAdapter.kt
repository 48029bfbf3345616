/*
 * Converts between a JSON object with a single "access_token" string and a Token, in both
 * directions. fromJson walks the object's keys, keeps the matching one and skips every other key,
 * and toJson writes that one key back.
 */
package kr.zalnobex.me.idus.api.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class TokenJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Token>() {
    private val options: JsonReader.Options = JsonReader.Options.of("access_token")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "accessToken")
    override fun fromJson(reader: JsonReader): Token {
        reader.beginObject()
        var accessToken: String? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key, whose name
            // and value are then skipped. If "access_token" repeats, the last value wins, and if
            // it is absent the Token gets a null accessToken.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> accessToken = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Token(
                accessToken =  accessToken
        )
    }

    override fun toJson(writer: JsonWriter, value_: Token?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Token)"
}
