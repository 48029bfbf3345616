/*
 * Maps BusinessInfo to and from a JSON object whose only known key, "home_logo", is delegated to
 * the adapter Moshi supplies for HomeLogo; other keys are skipped on read.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet
import un.l_2

class BusinessInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BusinessInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "home_logo",
    )

    private val nullableHomeLogoAdapter: JsonAdapter<HomeLogo?> = moshi.adapter(HomeLogo::class.java,
        emptySet(), "homeLogo")

    override fun fromJson(reader: JsonReader): BusinessInfo {
        var homeLogo: HomeLogo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    homeLogo = nullableHomeLogoAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No bitmask or defaults constructor is used: a missing "home_logo" key simply passes
        // null, and a repeated key keeps the last value read.
        return BusinessInfo(
            homeLogo = homeLogo
        )
    }

    override fun toJson(
        writer: l_2,
        value: BusinessInfo?,
    ) {
        // Only non-null values are accepted; callers that need null support wrap this adapter with
        // nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("home_logo")
        nullableHomeLogoAdapter.toJson(writer, value.homeLogo)
        writer.endObject()
    }

    /**
     * Capacity 34 equals the built string's length: 21 + 12 + 1 characters.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("BusinessInfo").append(')') }
}
