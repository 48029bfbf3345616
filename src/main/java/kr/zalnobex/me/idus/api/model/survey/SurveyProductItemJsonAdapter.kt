/*
 * Moshi adapter that converts between a JSON object and SurveyProductItem. fromJson walks the
 * object's keys once, matches each key against the options table and passes its value to the
 * shared String or Boolean adapter. toJson writes the four keys back in a fixed order. A key
 * missing from the input leaves its field null, and a repeated key keeps the last value read.
 */
package kr.zalnobex.me.idus.api.model.survey

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SurveyProductItemJsonAdapter(moshi: Moshi) : JsonAdapter<SurveyProductItem>() {

    /**
     * selectName returns the index of a matched name, so this order must stay in step with the
     * 0..3 branches in fromJson.
     */
    private val options = JsonReader.Options.of(
        "uuid",
        "name",
        "thumb_image_url",
        "is_selected"
    ) // 파싱할 항목

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "uuid"
    )
    /**
     * The boxed Boolean type lets a JSON null be read as null instead of failing.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isSelected"
    )

    override fun fromJson(reader: JsonReader): SurveyProductItem {
        var uuid : String? = null
        var name : String? = null
        var thumbImageUrl : String? = null
        var isSelected : Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> thumbImageUrl = stringAdapter.fromJson(reader)
                3 -> isSelected = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional: isSelected comes first to match the constructor, even though
        // it is read last.
        return SurveyProductItem(
            isSelected, uuid, name, thumbImageUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: SurveyProductItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("thumb_image_url")
        stringAdapter.toJson(writer, value.thumbImageUrl)
        writer.name("is_selected")
        booleanAdapter.toJson(writer, value.isSelected)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SurveyProductItem)"
}
