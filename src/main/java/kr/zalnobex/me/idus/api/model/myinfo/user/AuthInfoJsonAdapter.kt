/*
 * Converts AuthInfo to and from a JSON object whose only known key is "auth_date". fromJson keeps
 * the last auth_date string it reads and skips every other name and value. toJson writes that
 * single key and throws on a null AuthInfo.
 */
package kr.zalnobex.me.idus.api.model.myinfo.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class AuthInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of("auth_date")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "authDate")

    override fun fromJson(reader: JsonReader): AuthInfo {
        var authDate: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> authDate = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The value is passed by position, so AuthInfo's first constructor parameter must accept
        // this nullable string; an object without auth_date gives null.
        return AuthInfo(authDate)
    }

    override fun toJson(writer: JsonWriter2, value: AuthInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("auth_date")
        stringAdapter.toJson(writer, value.authDate)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AuthInfo)"
    }
}
