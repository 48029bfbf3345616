/*
 * Converts StickyItem to and from a JSON object with seven snake_case keys. Three delegates from
 * Moshi are built once: a Long adapter for occasion_id, a Boolean adapter for selected, and one
 * String adapter shared by the five text keys. fromJson fills nullable locals by the index that
 * selectName returns, then calls the constructor, which also computes stickyType. toJson writes
 * the same seven keys but never stickyType, so that value is always rebuilt from type on the next
 * read.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

@Suppress("unused")
class StickyItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StickyItem>() {
    /**
     * Positions in this list are the branch numbers in fromJson: occasion_id is 0 and selected is
     * 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "occasion_id",
        "type",
        "title",
        "image_url",
        "reference_id",
        "reference_type",
        "selected"
    )
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "occasionId")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "strType")
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSelected")

    override fun fromJson(reader: JsonReader): StickyItem {
        var occasionId: Long? = null
        var strType: String? = null
        var title: String? = null
        var imageUrl: String? = null
        var referenceId: String? = null
        var referenceType: String? = null
        var isSelected: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> occasionId = longAdapter.fromJson(reader)
                // The raw string is kept unchanged; turning it into a StickyType happens in the
                // StickyItem constructor.
                1 -> strType = stringAdapter.fromJson(reader)
                2 -> title = stringAdapter.fromJson(reader)
                3 -> imageUrl = stringAdapter.fromJson(reader)
                4 -> referenceId = stringAdapter.fromJson(reader)
                5 -> referenceType = stringAdapter.fromJson(reader)
                6 -> isSelected = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed: skipName drops the unmatched key, and skipValue drops
                    // its whole value, nested or not.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StickyItem(
            occasionId = occasionId,
            strType = strType,
            title = title,
            imageUrl = imageUrl,
            referenceId = referenceId,
            referenceType = referenceType,
            isSelected = isSelected
        )
    }

    override fun toJson(writer: JsonWriter2, value: StickyItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("occasion_id")
        longAdapter.toJson(writer, value.occasionId)
        writer.name("type")
        stringAdapter.toJson(writer, value.strType)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("reference_id")
        stringAdapter.toJson(writer, value.referenceId)
        writer.name("reference_type")
        stringAdapter.toJson(writer, value.referenceType)
        writer.name("selected")
        booleanAdapter.toJson(writer, value.isSelected)
        writer.endObject()
    }

    /**
     * 32 = 21 prefix characters + 10 for StickyItem + 1 bracket.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("StickyItem").append(')')
    }
}
