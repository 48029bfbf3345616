/*
 * Reads and writes LegacyShowroomBannerItem as a JSON object with four keys. fromJson maps each
 * known key, by its index in options, to a nullable Int or String adapter and skips unknown keys.
 * It builds the item from whatever was found, leaving missing fields null. toJson always writes
 * all four keys, nulls included.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.showroom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

class LegacyShowroomBannerItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LegacyShowroomBannerItem>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "banner_url_large", "target")

    /**
     * Uses the boxed Integer type so a JSON null can be held; shared by id and type.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    /**
     * Shared by banner_url_large and target.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imageUrl")

    override fun fromJson(reader: JsonReader): LegacyShowroomBannerItem {
        reader.beginObject()

        var id: Int? = null
        var type: Int? = null
        var imageUrl: String? = null
        var target: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value.
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> type = nullableIntAdapter.fromJson(reader)
                2 -> imageUrl = nullableStringAdapter.fromJson(reader)
                3 -> target = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // No mask is needed because every local starts null and the constructor receives all four
        // values.
        return LegacyShowroomBannerItem(
            id = id,
            type = type,
            imageUrl = imageUrl,
            target = target
        )
    }

    override fun toJson(writer: JsonWriter, value: LegacyShowroomBannerItem?) {
        if (value == null) {
            // Null values are rejected; callers that need nullable output wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("type")
        nullableIntAdapter.toJson(writer, value.type)
        writer.name("banner_url_large")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("target")
        nullableStringAdapter.toJson(writer, value.target)
        writer.endObject()
    }

    /**
     * Capacity 46 is the exact length of GeneratedJsonAdapter(LegacyShowroomBannerItem): 21 + 24 +
     * 1.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
            .append("LegacyShowroomBannerItem")
            .append(')')
    }
}
