/*
 * Converts GiftCardAcceptFailResponse to and from a JSON object with the keys title and body.
 * Moshi supplies a string adapter and a string-list adapter at construction. fromJson collects
 * matching values in any order and skips unknown keys. toJson writes both keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.giftcard.detail.received

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types

/**
 * Moshi adapter reading and writing [GiftCardAcceptFailResponse] field by field.
 * */
class GiftCardAcceptFailResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GiftCardAcceptFailResponse>() {

    /**
     * Index 0 is title and 1 is body, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "body")
    private val stringAdapter: JsonAdapter<String?>
    private val stringListAdapter: JsonAdapter<List<String>?>

    init {
        val emptySet: Set<Annotation> = emptySet()
        this.stringAdapter = moshi.adapter(String::class.java, emptySet, "title")
        // The parameterized List<String> type makes Moshi build a list adapter that reads each
        // element as a string.
        this.stringListAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet, "body")
    }

    override fun fromJson(reader: JsonReader): GiftCardAcceptFailResponse {
        reader.beginObject()
        var title: String? = null
        var body: List<String>? = null
        // For an empty object {} the loop never runs and both properties come back null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> body = stringListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GiftCardAcceptFailResponse(
            title,
            body
        )
    }

    override fun toJson(writer: JsonWriter2, value_: GiftCardAcceptFailResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("body")
        stringListAdapter.toJson(writer, value_.body)
        writer.endObject()
    }

    override fun toString(): String {
        // 48 = 21 for the prefix + 26 for the class name + 1 for the parenthesis, the exact output
        // length.
        val sb = StringBuilder(48)
        sb.append("GeneratedJsonAdapter(")
        sb.append("GiftCardAcceptFailResponse")
        sb.append(')')
        return sb.toString()
    }
}
