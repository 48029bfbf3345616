/*
 * Reads JSON objects into ZalnoTraShortcutItem and writes them back, with all five fields passing
 * through one string adapter fetched in the constructor. fromJson collects values in locals and
 * builds the item only once the object closes. toJson writes the keys in the same fixed order as
 * the options list.
 */
package kr.zalnobex.me.idus.v2.api.model.search

import com.squareup.moshi.JsonReader
import com.squareup.moshi.k_2
import com.squareup.moshi.o_2
import com.squareup.moshi.JsonWriter

/**
 * Reads and writes ZalnoTraShortcutItem as a JSON object whose keys are the snake_case names in
 * the field annotations.
 */
class ZalnoTraShortcutItemJsonAdapter(moshi: o_2) :
    k_2<ZalnoTraShortcutItem>() {
    /**
     * selectName returns the index in this list, from 0 for "id" up to 4 for "landing_scheme", or
     * -1 when the name is not listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "type", "label", "image_url", "landing_scheme")

    private val stringAdapter: k_2<String?> =
            moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * The capacity 42 is only a size hint for the builder; the text is
     * "GeneratedJsonAdapter(ZalnoTraShortcutItem)".
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("ZalnoTraShortcutItem").append(')')
        }

    override fun fromJson(reader: JsonReader): ZalnoTraShortcutItem {
        var id: String? = null
        var type: String? = null
        var label: String? = null
        var imageUrl: String? = null
        // Named after the JSON key; at the end it goes into the constructor's scheme parameter.
        var landingScheme: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown name is skipped together with its value. A key seen twice keeps its later
            // value, and a key never seen leaves its local null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader)
                1 -> type = stringAdapter.fromJson(reader)
                2 -> label = stringAdapter.fromJson(reader)
                3 -> imageUrl = stringAdapter.fromJson(reader)
                4 -> landingScheme = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ZalnoTraShortcutItem(
            id = id,
            type = type,
            label = label,
            imageUrl = imageUrl,
            scheme = landingScheme
        )
    }

    /**
     * A null item throws NullPointerException, and the message points to nullSafe() for writing
     * nullable values.
     */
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
        // The scheme property goes out under "landing_scheme", mirroring how fromJson reads it, so
        // a written item reads back with the same values.
        stringAdapter.toJson(writer, value.scheme)

        writer.endObject()
    }
}
