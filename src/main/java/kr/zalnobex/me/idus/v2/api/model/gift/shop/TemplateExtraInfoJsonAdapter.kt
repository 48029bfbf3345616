package kr.zalnobex.me.idus.v2.api.model.gift.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes the single "showroom_id" key; other keys are skipped rather than rejected.
 */
class TemplateExtraInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TemplateExtraInfo>() {

    /**
     * The index selectName returns follows this list order, so the when branches depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("showroom_id")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "showroomId")

    override fun fromJson(reader: JsonReader): TemplateExtraInfo {
        var showroomId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here leaves showroomId null; a repeated key keeps the last value.
                0 -> showroomId = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TemplateExtraInfo(
            showroomId = showroomId
        )
    }

    /**
     * Null is written as a present "showroom_id": null, not an omitted key.
     */
    override fun toJson(writer: JsonWriter, value_: TemplateExtraInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("showroom_id")
        stringAdapter.toJson(writer, value_.showroomId)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("TemplateExtraInfo").append(')')
    }
}
