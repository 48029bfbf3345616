/*
 * Decodes and encodes HomeFloatingBannerResponse in a single JSON object. That object covers the
 * three banner fields and four mutable properties inherited from AbstractError. fromJson reads all
 * seven keys through one nullable String adapter and builds the banner from id, image and
 * landing_scheme. Only after that does it assign status, type, message and code to the inherited
 * properties. toJson writes all seven keys in options order.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeFloatingBannerResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomeFloatingBannerResponse>() {
    /**
     * Indices 3 to 6 map to the inherited properties, and the when branches in fromJson follow
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "image",
        "landing_scheme",
        "status",
        "type",
        "message",
        "code")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): HomeFloatingBannerResponse {
        var id: String? = null
        var imageUrl: String? = null
        var landingScheme: String? = null
        var status: String? = null
        var type: String? = null
        var message: String? = null
        var code: String? = null
        // These flags tell a key that was present with a JSON null apart from an absent key. Only
        // present keys overwrite the values the superclass starts with.
        var statusSet = false
        var typeSet = false
        var messageSet = false
        var codeSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> imageUrl = nullableStringAdapter.fromJson(reader)
                2 -> landingScheme = nullableStringAdapter.fromJson(reader)
                3 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    statusSet = true
                }
                4 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    typeSet = true
                }
                5 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    messageSet = true
                }
                6 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    codeSet = true
                }
            }
        }
        reader.endObject()
        // The constructor takes only the three banner fields, so the inherited ones must be set on
        // the built object.
        val result = HomeFloatingBannerResponse(id, imageUrl, landingScheme)
        // Example: {"id":"7","status":"ok"} sets strStatus to "ok", while errorType, message and
        // strCode keep their inherited values.
        if (statusSet) {
            result.strStatus = status
        }
        if (typeSet) {
            result.errorType = type
        }
        if (messageSet) {
            result.message = message
        }
        if (codeSet) {
            result.strCode = code
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: HomeFloatingBannerResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("landing_scheme")
        // The scheme property is written under landing_scheme, the same key fromJson reads it
        // from.
        nullableStringAdapter.toJson(writer, value.scheme)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.strStatus)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.errorType)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.strCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HomeFloatingBannerResponse)"
}
