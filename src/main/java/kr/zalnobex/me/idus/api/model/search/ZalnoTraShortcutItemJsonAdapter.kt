/*
 * Converts ZalnoTraShortcutItem to and from JSON with Moshi, using a single string adapter for all
 * five fields. fromJson matches each key by its index in options, fills one local per field and
 * constructs the item once the object closes. toJson writes all five keys back under their JSON
 * names.
 */
package kr.zalnobex.me.idus.api.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

@Suppress("UNCHECKED_CAST")
class ZalnoTraShortcutItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ZalnoTraShortcutItem>() {
    /**
     * The index order is 0 id, 1 type, 2 label, 3 image_url and 4 landing_scheme, matching the
     * when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "label",
        "image_url",
        "landing_scheme"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    override fun fromJson(reader: JsonReader): ZalnoTraShortcutItem {
        var id: String? = null
        var type: String? = null
        var label: String? = null
        // The locals keep the JSON spellings and are passed to the camel-case constructor
        // parameters at the end.
        var image_url: String? = null
        var landing_scheme: String? = null

        reader.beginObject()

        @Suppress("ConvertTwoComparisonsToRangeCheck")
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> type = stringAdapter.fromJson(reader)
                2 -> label = stringAdapter.fromJson(reader)
                3 -> image_url = stringAdapter.fromJson(reader)
                4 -> landing_scheme = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // After skipName, skipValue drops the whole unknown value, even a nested
                    // object, which keeps the loop aligned on keys.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // For example, {"image_url":"a","x":1} yields imageUrl "a", with x skipped and the other
        // four properties null.
        return ZalnoTraShortcutItem(
            id = id,
            type = type,
            label = label,
            imageUrl = image_url,
            scheme = landing_scheme
        )
    }

    override fun toJson(writer: JsonWriter, value: ZalnoTraShortcutItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("label")
        stringAdapter.toJson(writer, value.label)

        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)

        writer.name("landing_scheme")
        stringAdapter.toJson(writer, value.scheme)

        writer.endObject()
    }


    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ZalnoTraShortcutItem").append(')')
    }
}
