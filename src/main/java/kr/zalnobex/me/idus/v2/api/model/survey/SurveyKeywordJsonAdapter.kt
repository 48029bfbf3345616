/*
 * Converts between a survey keyword and a JSON object keyed id, label and is_selected, handing
 * each value to a Moshi adapter fetched once at construction. fromJson accepts the keys in any
 * order, matching each name by its index in the options table, and builds the keyword only after
 * the object closes. toJson writes all three keys in one fixed order and rejects a null value.
 */
package kr.zalnobex.me.idus.v2.api.model.survey

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

class SurveyKeywordJsonAdapter(moshi: Moshi) : JsonAdapter<SurveyKeyword>() {
    /**
     * Positions here are what selectName returns, so id is 0, label is 1 and is_selected is 2;
     * they must stay in step with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "is_selected")

    private val idAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "id")

    private val labelAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "label")

    private val isSelectedAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
                                                                                  emptySet(), "isSelected")

    override fun fromJson(reader: JsonReader): SurveyKeyword {
        reader.beginObject()
        var id: Int? = null
        var label: String? = null
        var isSelected: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> id = this.idAdapter.fromJson(reader)
                1 -> label = this.labelAdapter.fromJson(reader)
                2 -> isSelected = this.isSelectedAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched name yields -1 and is left unread, so the name and then its
                    // value are both skipped to reach the next entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key missing from the payload leaves its local at null, and that null is passed on as
        // is.
        return SurveyKeyword(id, label, isSelected)
    }

    override fun toJson(writer: JsonWriter, value_: SurveyKeyword?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.idAdapter.toJson(writer, value_.id)
        writer.name("label")
        this.labelAdapter.toJson(writer, value_.label)
        writer.name("is_selected")
        this.isSelectedAdapter.toJson(writer, value_.isSelected)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(35).append("GeneratedJsonAdapter(SurveyKeyword)").toString()
    }
}
