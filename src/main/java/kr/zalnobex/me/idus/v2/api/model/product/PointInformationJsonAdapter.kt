/*
 * Maps PointInformation to and from a JSON object keyed point_value, description and
 * icon_image_url. All three are strings, read and written through one nullable adapter. fromJson
 * accepts the keys in any order and ignores others, while toJson writes the three keys in options
 * order. Renaming a JSON key means changing both options and the matching writer.name call.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter

class PointInformationJsonAdapter(moshi: Moshi) : JsonAdapter<PointInformation>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "point_value",
        "description",
        "icon_image_url"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "pointValue"
    )

    override fun fromJson(reader: JsonReader): PointInformation {
        var pointValue: String? = null
        var description: String? = null
        var iconUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The branch is chosen by position in options. For {"description":"d","x":1},
            // description hits 1 and x hits -1 and is skipped. pointValue and iconUrl stay null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> pointValue = stringAdapter.fromJson(reader)
                1 -> description = stringAdapter.fromJson(reader)
                2 -> iconUrl = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PointInformation(pointValue, description, iconUrl)
    }

    override fun toJson(writer: JsonWriter, value_: PointInformation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("point_value")
        stringAdapter.toJson(writer, value_.pointValue)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("icon_image_url")
        stringAdapter.toJson(writer, value_.iconUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(PointInformation)")
    }
}
