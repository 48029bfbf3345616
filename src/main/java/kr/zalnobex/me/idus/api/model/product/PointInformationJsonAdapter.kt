/*
 * Maps PointInformation to and from a JSON object with point_value, description and icon_image_url
 * keys. All three fields share one string adapter built at construction, so point_value is handled
 * as text like the others. Unknown keys are skipped on read. On write every key is emitted in
 * declaration order.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter2

@Suppress("unused")
class PointInformationJsonAdapter(moshi: Moshi) : JsonAdapter<PointInformation>() {
    /**
     * selectName returns 0, 1 or 2 by position in this list, matching the branches in fromJson.
     */
    private val options = JsonReader.Options.of("point_value", "description", "icon_image_url")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "pointValue")

    override fun fromJson(reader: JsonReader): PointInformation {
        reader.beginObject()
        var pointValue: String? = null
        var description: String? = null
        var iconUrl: String? = null
        // Fields absent from the input stay null, and a repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> pointValue = stringAdapter.fromJson(reader)
                1 -> description = stringAdapter.fromJson(reader)
                2 -> iconUrl = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PointInformation(pointValue, description, iconUrl)
    }

    override fun toJson(writer: JsonWriter2, value: PointInformation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("point_value")
        stringAdapter.toJson(writer, value.pointValue)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("icon_image_url")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PointInformation)"
    }
}
