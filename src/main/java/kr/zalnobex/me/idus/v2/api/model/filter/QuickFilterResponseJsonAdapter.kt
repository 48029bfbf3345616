/*
 * Converts QuickFilterResponse to and from JSON with Moshi. fromJson reads keys one by one and
 * keeps a local variable for each field. Five string fields share one String adapter and
 * "selected" uses a Boolean adapter. The object is built only after endObject, so a missing key
 * simply leaves its field null. toJson writes all six keys in the declared order.
 */
package kr.zalnobex.me.idus.v2.api.model.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class QuickFilterResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuickFilterResponse>() {
    /**
     * Indices 0 to 5 follow this order, and the when in fromJson relies on it. For example,
     * "log_object" is index 5 and so fills logObject.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label",
            "query", "section", "type", "selected", "log_object")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "label")

    /**
     * The boxed Boolean type lets "selected" remain null when the JSON omits it.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "selected")

    override fun fromJson(reader: JsonReader): QuickFilterResponse {
        var label: String? = null
        var query: String? = null
        var section: String? = null
        var type: String? = null
        var selected: Boolean? = null
        var logObject: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader)
                1 -> query = stringAdapter.fromJson(reader)
                2 -> section = stringAdapter.fromJson(reader)
                3 -> type = stringAdapter.fromJson(reader)
                4 -> selected = booleanAdapter.fromJson(reader)
                5 -> logObject = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return QuickFilterResponse(
                label = label,
                query = query,
                section = section,
                type = type,
                selected = selected,
                logObject = logObject
        )
    }

    override fun toJson(writer: JsonWriter, value: QuickFilterResponse?) {
        // A null value cannot be written by this adapter itself. Callers must wrap it with
        // nullSafe() to emit JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("query")
        stringAdapter.toJson(writer, value.query)
        writer.name("section")
        stringAdapter.toJson(writer, value.section)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("selected")
        booleanAdapter.toJson(writer, value.selected)
        writer.name("log_object")
        stringAdapter.toJson(writer, value.logObject)
        writer.endObject()
    }

    /**
     * The capacity of 41 equals the length of "GeneratedJsonAdapter(QuickFilterResponse)": 21 + 19
     * + 1.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("QuickFilterResponse").append(')') }
}
