/*
 * Converts between a survey product item and a JSON object keyed uuid, name, thumb_image_url and
 * is_selected. fromJson reads the entries in any order into locals and builds the item after the
 * object closes. toJson writes the four keys in the same order as the options table. Only two
 * Moshi adapters are held: one for every string field and one for the flag.
 */
package kr.zalnobex.me.idus.v2.api.model.survey

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

class SurveyProductItemJsonAdapter(moshi: Moshi) : JsonAdapter<SurveyProductItem>() {
    /**
     * Index positions returned by selectName: uuid 0, name 1, thumb_image_url 2, is_selected 3;
     * the when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "thumb_image_url", "is_selected")

    /**
     * The single string adapter serves uuid, name and thumb_image_url, since all three are
     * nullable strings.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "uuid")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
                                                                                emptySet(), "isSelected")

    override fun fromJson(reader: JsonReader): SurveyProductItem {
        reader.beginObject()
        var uuid: String? = null
        var name: String? = null
        var thumbImageUrl: String? = null
        var isSelected: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> uuid = this.stringAdapter.fromJson(reader)
                1 -> name = this.stringAdapter.fromJson(reader)
                2 -> thumbImageUrl = this.stringAdapter.fromJson(reader)
                3 -> isSelected = this.booleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    // Unknown names come back as -1 without being consumed, so both the name and
                    // its value are skipped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments follow the constructor order, with isSelected first, not the order the keys
        // were read; swapping the three strings here would still compile but would mislabel
        // fields.
        return SurveyProductItem(isSelected, uuid, name, thumbImageUrl)
    }

    override fun toJson(writer: JsonWriter, value_: SurveyProductItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        this.stringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("thumb_image_url")
        this.stringAdapter.toJson(writer, value_.thumbImageUrl)
        writer.name("is_selected")
        this.booleanAdapter.toJson(writer, value_.isSelected)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(39).append("GeneratedJsonAdapter(SurveyProductItem)").toString()
    }
}
