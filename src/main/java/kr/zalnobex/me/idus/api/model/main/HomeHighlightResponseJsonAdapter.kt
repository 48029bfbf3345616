/*
 * Converts HomeHighlightResponse to and from one JSON object that carries both section data and
 * the status, type, message and code fields inherited from AbstractError. Section fields go
 * through adapters for the title, the unit header and a parameterized List type. The four
 * inherited fields share one String adapter and are applied after construction, because they are
 * not constructor parameters. Writing emits all seven names in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader
import json.JsonWriter2
import json.Types
import kr.zalnobex.me.idus.v2.api.model.main.HomeHighlightItemResponse
import kr.zalnobex.me.idus.v2.api.model.main.HomeHighlightTitle

class HomeHighlightResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HomeHighlightResponse>() {
    /**
     * Indices 0 to 2 map to constructor fields and 3 to 6 map to the inherited fields, in this
     * order; the when branches below depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "unit_header", "items", "status", "type", "message", "code")

    private val titleAdapter: JsonAdapter<HomeHighlightTitle?> = moshi.adapter(HomeHighlightTitle::class.java,
            emptySet(), "title")

    private val unitHeaderAdapter: JsonAdapter<UnitHeader?> = moshi.adapter(UnitHeader::class.java,
            emptySet(), "unitHeader")

    /**
     * The List element type is built with Types.newParameterizedType so each array element is read
     * as a HomeHighlightItemResponse.
     */
    private val itemsAdapter: JsonAdapter<List<HomeHighlightItemResponse>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, HomeHighlightItemResponse::class.java),
            emptySet(), "items")

    /**
     * This single String adapter reads all four inherited string fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "strStatus")

    override fun fromJson(reader: JsonReader): HomeHighlightResponse {
        var title: HomeHighlightTitle? = null
        var unitHeader: UnitHeader? = null
        var items: List<HomeHighlightItemResponse>? = null
        var strStatus: String? = null
        var errorType: String? = null
        var message: String? = null
        var strCode: String? = null
        // These flags record whether a key was present, which is different from its value being
        // null.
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
                0 -> title = titleAdapter.fromJson(reader)
                1 -> unitHeader = unitHeaderAdapter.fromJson(reader)
                2 -> items = itemsAdapter.fromJson(reader)
                // "status" is stored as strStatus, and "code" below as strCode.
                3 -> {
                    strStatus = stringAdapter.fromJson(reader)
                    strStatusSet = true
                }
                // The JSON "type" key here is the error type, not a section type.
                4 -> {
                    errorType = stringAdapter.fromJson(reader)
                    errorTypeSet = true
                }
                5 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }
                6 -> {
                    strCode = stringAdapter.fromJson(reader)
                    strCodeSet = true
                }
            }
        }
        reader.endObject()
        // apply assigns the inherited properties on the new instance before it is returned.
        return HomeHighlightResponse(
                title = title,
                unitHeader = unitHeader,
                items = items
        ).apply {
            // An inherited property is overwritten only when its key was present. If "message" is
            // absent, the value AbstractError starts with stays. If the JSON has "message":null,
            // messageSet is true and message becomes null.
            if (strStatusSet) {
                this.strStatus = strStatus
            }
            if (errorTypeSet) {
                this.errorType = errorType
            }
            if (messageSet) {
                this.message = message
            }
            if (strCodeSet) {
                this.strCode = strCode
            }
        }
    }

    /**
     * A null argument throws; otherwise every key is named even when its value is null.
     */
    override fun toJson(writer: JsonWriter2, value_: HomeHighlightResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("unit_header")
        unitHeaderAdapter.toJson(writer, value_.unitHeader)
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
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

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("HomeHighlightResponse")
            .append(')')
    }
}
