/*
 * Maps TeamVipLandingResponse to and from a JSON object holding the single string key app_scheme,
 * read and written through one String delegate from Moshi.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TeamVipLandingResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TeamVipLandingResponse>() {

    /**
     * With only one name, selectName returns 0 for app_scheme and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("app_scheme")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "scheme")
    @kotlin.Suppress("UNCHECKED_CAST","DEPRECATION_ERROR")
    override fun fromJson(reader: JsonReader): TeamVipLandingResponse {
        var appScheme: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> appScheme = this.stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The local appScheme feeds the scheme property; if the key is absent, the response holds
        // null.
        return TeamVipLandingResponse(appScheme)
    }

    override fun toJson(writer: JsonWriter, value: TeamVipLandingResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app_scheme")
        this.stringAdapter.toJson(writer, value.scheme)
        writer.endObject()
    }

    /**
     * 44 = 21 for GeneratedJsonAdapter( + 22 for the class name + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("TeamVipLandingResponse").append(')')
    }
}
