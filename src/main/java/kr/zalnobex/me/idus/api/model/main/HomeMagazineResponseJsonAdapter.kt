/*
 * Reads and writes HomeMagazineResponse as JSON by dispatching on key names. fromJson matches each
 * key against options to pick a branch and collects the values into locals. It then builds the
 * object and copies onto it only those of the four error fields whose keys appeared. toJson writes
 * all seven keys in a fixed order through the shared child adapters, which, like options, are
 * built once per instance from the given Moshi and reused on every call.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader
import kr.zalnobex.me.idus.v2.api.model.main.Magazine

class HomeMagazineResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeMagazineResponse>() {
    /**
     * One String adapter serves title and all four error fields; the last argument only names the
     * property the adapter is requested for.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    val unitHeaderAdapter: JsonAdapter<UnitHeader?> = moshi.adapter(UnitHeader::class.java, emptySet(),
            "unitHeader")
    val articlesAdapter: JsonAdapter<List<Magazine>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Magazine::class.java), emptySet(), "items")

    override fun fromJson(reader: JsonReader): HomeMagazineResponse {
        var title: String? = null
        var unitHeader: UnitHeader? = null
        var articles: List<Magazine>? = null
        var strStatus: String? = null
        var errorType: String? = null
        var message: String? = null
        var strCode: String? = null
        reader.beginObject()
        // These flags tell an absent key from one present with a null value: "status": null sets
        // the flag and later overwrites the inherited value with null, while a missing "status"
        // leaves that value untouched.
        var isStrStatusSet = false
        var isErrorTypeSet = false
        var isMessageSet = false
        var isStrCodeSet = false
        while (reader.hasNext()) {
            // selectName returns the key's index in options, so each branch number must match that
            // list's order; a repeated key is read again and the later value wins.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> unitHeader = unitHeaderAdapter.fromJson(reader)
                2 -> articles = articlesAdapter.fromJson(reader)
                3 -> {
                    strStatus = stringAdapter.fromJson(reader)
                    isStrStatusSet = true
                }
                4 -> {
                    errorType = stringAdapter.fromJson(reader)
                    isErrorTypeSet = true
                }
                5 -> {
                    message = stringAdapter.fromJson(reader)
                    isMessageSet = true
                }
                6 -> {
                    strCode = stringAdapter.fromJson(reader)
                    isStrCodeSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HomeMagazineResponse(
                title = title,
                unitHeader = unitHeader,
                items = articles
        ).apply {
            if (isStrStatusSet) {
                this.strStatus = strStatus
            }
            if (isErrorTypeSet) {
                this.errorType = errorType
            }
            if (isMessageSet) {
                this.message = message
            }
            if (isStrCodeSet) {
                this.strCode = strCode
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: HomeMagazineResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("unit_header")
        unitHeaderAdapter.toJson(writer, value_.unitHeader)
        writer.name("articles")
        articlesAdapter.toJson(writer, value_.items)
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

    override fun toString(): String {
        // Capacity 42 is the exact length of the result: 20 for GeneratedJsonAdapter, 20 for
        // HomeMagazineResponse, plus the two parentheses.
        return buildString(42) {
            append("GeneratedJsonAdapter").append('(').append("HomeMagazineResponse").append(')')
        }
    }

    val options: JsonReader.Options = JsonReader.Options.of("title", "unit_header",
            "articles", "status", "type",
            "message", "code")
}
