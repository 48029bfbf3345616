/*
 * Converts TemplateResponse to and from JSON with Moshi. fromJson reads the three constructor
 * fields plus the error fields code, errorType, message and status, tracking each error field with
 * a flag so that only keys actually present are assigned after construction: a present null
 * overwrites, an absent key does not. The units array is decoded element by element through the
 * TemplateItem adapter that Moshi supplies. toJson writes all seven keys in a fixed order, writing
 * items back out under "units".
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class TemplateResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TemplateResponse>() {
    val options: JsonReader.Options
    val nullableStringAdapter: JsonAdapter<String?>
    val nullableListOfTemplateItemAdapter: JsonAdapter<List<TemplateItem>?>
    val nullableIntAdapter: JsonAdapter<Int?>

    init {
        // Indexes 0 to 2 are constructor fields and 3 to 6 are error fields; each index must match
        // its when branch below.
        options = JsonReader.Options.of("template_id", "segment_id", "units", "code", "errorType", "message", "status")
        // One string adapter is shared by templateId, segmentId, errorType and message.
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "templateId")
        nullableListOfTemplateItemAdapter = moshi.adapter(
            Types.newParameterizedType(List::class.java, TemplateItem::class.java),
            emptySet(),
            "items"
        )
        // Boxed Int adapter shared by code and status.
        nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "code")
    }

    override fun fromJson(reader: JsonReader): TemplateResponse? {
        reader.beginObject()
        var item1: String? = null
        var item2: String? = null
        var item3: List<TemplateItem>? = null
        var item4: Int? = null
        // Each flag separates "key absent" from "key present with null", so an absent key leaves
        // the inherited value untouched.
        var codeSet = false
        var item5: String? = null
        var errorTypeSet = false
        var item6: String? = null
        var messageSet = false
        var item7: Int? = null
        var statusSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> item1 = nullableStringAdapter.fromJson(reader)
                1 -> item2 = nullableStringAdapter.fromJson(reader)
                2 -> item3 = nullableListOfTemplateItemAdapter.fromJson(reader)
                3 -> {
                    item4 = nullableIntAdapter.fromJson(reader)
                    codeSet = true
                }
                4 -> {
                    item5 = nullableStringAdapter.fromJson(reader)
                    errorTypeSet = true
                }
                5 -> {
                    item6 = nullableStringAdapter.fromJson(reader)
                    messageSet = true
                }
                6 -> {
                    item7 = nullableIntAdapter.fromJson(reader)
                    statusSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {"status":null} sets statusSet and assigns status = null, while the other
        // three error fields keep what AbstractError gave them.
        return TemplateResponse(item1, item2, item3).also {
            if (codeSet) it.code = item4
            if (errorTypeSet) it.errorType = item5
            if (messageSet) it.message = item6
            if (statusSet) it.status = item7
        }
    }

    override fun toJson(writer: JsonWriter, value: TemplateResponse?) {
        // A null response is rejected rather than written as JSON null.
        var nullCheckedValue: TemplateResponse = value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("template_id")
        nullableStringAdapter.toJson(writer, nullCheckedValue.templateId)
        writer.name("segment_id")
        nullableStringAdapter.toJson(writer, nullCheckedValue.segmentId)
        // Written under "units", matching the @Json name on items, so fromJson reads it back at
        // index 2.
        writer.name("units")
        nullableListOfTemplateItemAdapter.toJson(writer, nullCheckedValue.items)
        writer.name("code")
        nullableIntAdapter.toJson(writer, nullCheckedValue.code)
        writer.name("errorType")
        nullableStringAdapter.toJson(writer, nullCheckedValue.errorType)
        writer.name("message")
        nullableStringAdapter.toJson(writer, nullCheckedValue.message)
        writer.name("status")
        nullableIntAdapter.toJson(writer, nullCheckedValue.status)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 38 is exactly the length of "GeneratedJsonAdapter(TemplateResponse)": 21 + 16 +
        // 1 characters.
        val stringBuilder = StringBuilder(38)
        stringBuilder.append("GeneratedJsonAdapter(").append("TemplateResponse").append(')')
        return stringBuilder.toString()
    }
}
