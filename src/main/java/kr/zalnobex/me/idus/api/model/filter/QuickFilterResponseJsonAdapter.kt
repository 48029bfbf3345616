/*
 * Reads and writes QuickFilterResponse as a flat JSON object of nine keys: seven strings, one
 * Boolean and one Int. fromJson matches each key to its option index, keeps the value in a
 * nullable local, skips keys it does not know and then builds the response with named arguments.
 * toJson writes all nine keys in option order whether or not each value is null. Missing keys
 * therefore come back as null fields.
 */
package kr.zalnobex.me.idus.api.model.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

class QuickFilterResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuickFilterResponse>() {

    /**
     * selectName returns the position in this list, so the when branches depend on it. For
     * example, "active_count" is position 7 and is read into selectedCount.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "label",
            "query",
            "section_type",
            "type",
            "icon_image",
            "icon_selected_image",
            "active",
            "active_count",
            "log_object",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "label")

    /**
     * Boolean and Int use their boxed Java classes so the adapter value types match the nullable
     * selected and selectedCount properties.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "selected")

    private val integerAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "selectedCount")

    override fun fromJson(reader: JsonReader): QuickFilterResponse {
        var label: String? = null
        var query: String? = null
        var sectionType: String? = null
        var buttonType: String? = null
        var icon: String? = null
        var iconSelected: String? = null
        var selected: Boolean? = null
        var selectedCount: Int? = null
        var logObject: String? = null

        reader.beginObject()
        // Key order in the input does not matter, and a key repeated in the same object keeps only
        // its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader)
                1 -> query = stringAdapter.fromJson(reader)
                2 -> sectionType = stringAdapter.fromJson(reader)
                3 -> buttonType = stringAdapter.fromJson(reader)
                4 -> icon = stringAdapter.fromJson(reader)
                5 -> iconSelected = stringAdapter.fromJson(reader)
                6 -> selected = booleanAdapter.fromJson(reader)

                7 -> selectedCount = integerAdapter.fromJson(reader)

                8 -> logObject = stringAdapter.fromJson(reader)

                -1 -> {
                    // The unmatched name is still unconsumed after selectName returns -1, so it is
                    // skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return QuickFilterResponse(
            label = label,
            query = query,
            sectionType = sectionType,
            buttonType = buttonType,
            icon = icon,
            iconSelected = iconSelected,
            selected = selected,
            selectedCount = selectedCount,
            logObject = logObject,
        )
    }

    override fun toJson(writer: JsonWriter, value: QuickFilterResponse?) {
        // Null responses are refused instead of written, so use nullSafe() on this adapter where a
        // null must be serialized.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)

        writer.name("query")
        stringAdapter.toJson(writer, value.query)

        writer.name("section_type")
        stringAdapter.toJson(writer, value.sectionType)

        writer.name("type")
        stringAdapter.toJson(writer, value.buttonType)

        writer.name("icon_image")
        stringAdapter.toJson(writer, value.icon)

        writer.name("icon_selected_image")
        stringAdapter.toJson(writer, value.iconSelected)

        writer.name("active")
        booleanAdapter.toJson(writer, value.selected)

        writer.name("active_count")
        integerAdapter.toJson(writer, value.selectedCount)

        writer.name("log_object")
        stringAdapter.toJson(writer, value.logObject)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(QuickFilterResponse)"
}
