/*
 * Converts HomeLogo to and from a JSON object keyed "app_image" and "app_scheme", both handled by
 * one shared nullable-string adapter. Because HomeLogo declares no defaults, fromJson needs no
 * bitmask or reflected constructor: it passes whatever it read, or null.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet
import un.l_2

class HomeLogoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomeLogo>() {
    /**
     * Positions 0 and 1 are the indices selectName returns and must match the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "app_image",
        "app_scheme",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "imageUrl")

    override fun fromJson(reader: JsonReader): HomeLogo {
        var imageUrl: String? = null
        var scheme: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    scheme = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key and an explicit JSON null give the same null field, e.g. {"app_image":"x"}
        // yields scheme = null; a repeated key keeps the last value.
        return HomeLogo(
            imageUrl = imageUrl,
            scheme = scheme
        )
    }

    override fun toJson(
        writer: l_2,
        value: HomeLogo?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app_image")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("app_scheme")
        nullableStringAdapter.toJson(writer, value.scheme)
        writer.endObject()
    }

    /**
     * 30 = 21 + 8 + 1 characters.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("HomeLogo").append(')') }
}
