/*
 * Converts HomeAnniversaryResponse to and from a JSON object that carries its own keys title,
 * label and items as well as the error keys status, type, message and code. fromJson collects
 * every value into locals and builds the response from the three constructor fields. Only then
 * does it assign the error fields onto the inherited properties, because the constructor does not
 * take them. toJson reads those inherited properties back and writes all seven keys.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types
import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryItem

class HomeAnniversaryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HomeAnniversaryResponse>() {
    /**
     * Indexes 0 to 2 are the response's own fields and 3 to 6 are the error fields. The when
     * branches in fromJson depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "label", "items", "status", "type", "message", "code"
    )

    /**
     * This adapter is used for all six String values, including the four error fields that end up
     * in inherited properties.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "title"
    )
    private val itemsAdapter: JsonAdapter<List<AnniversaryItem>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            AnniversaryItem::class.java
        ),
        emptySet(), "items"
    )

    override fun toString(): String {
        // The capacity 45 equals the text length: 21 for the prefix, 23 for
        // HomeAnniversaryResponse and 1 for the closing parenthesis.
        return buildString(45) { append("GeneratedJsonAdapter(HomeAnniversaryResponse)") }
    }

    override fun fromJson(reader: JsonReader): HomeAnniversaryResponse {
        var title: String? = null
        var label: String? = null
        var items: List<AnniversaryItem>? = null
        var strStatus: String? = null
        var errorType: String? = null
        var message: String? = null
        var strCode: String? = null
        // Each flag becomes true when its key is read, whatever the value, and stays false when
        // the key is absent.
        var strStatusSet = false
        var errorTypeSet = false
        var messageSet = false
        var strCodeSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    title = stringAdapter.fromJson(reader)
                }

                1 -> {
                    label = stringAdapter.fromJson(reader)
                }

                2 -> {
                    items = itemsAdapter.fromJson(reader)
                }

                3 -> {
                    strStatus = stringAdapter.fromJson(reader)
                    strStatusSet = true
                }

                4 -> {
                    errorType = stringAdapter.fromJson(reader)
                    errorTypeSet = true
                }

                5 -> {
                    message = stringAdapter.fromJson(
                        reader
                    )
                    messageSet = true
                }

                6 -> {
                    strCode = stringAdapter.fromJson(reader)
                    strCodeSet = true
                }

                else -> {}
            }
        }
        reader.endObject()
        val result = HomeAnniversaryResponse(
            title = title, label = label,
            items = items
        )
        // Inherited error fields keep their defaults unless present in the JSON.
        if (strStatusSet) {
            // These assignments must come after construction, because the properties belong to
            // AbstractError and are not constructor parameters. A key that was present still
            // overwrites the default even when the value read was null, because the flag, not the
            // value, decides.
            result.strStatus = strStatus
        }
        if (errorTypeSet) {
            result.errorType = errorType
        }
        if (messageSet) {
            result.message = message
        }
        if (strCodeSet) {
            result.strCode = strCode
        }
        return result
    }

    override fun toJson(writer: JsonWriter2, value_: HomeAnniversaryResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        // The error keys are written from the inherited properties, so a response whose error
        // fields were never set writes whatever AbstractError holds by default.
        writer.name("status")
        stringAdapter.toJson(writer, value_.strStatus)
        writer.name("type")
        stringAdapter.toJson(writer, value_.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("code")
        stringAdapter.toJson(writer, value_.strCode)
        writer.endObject()
    }
}
