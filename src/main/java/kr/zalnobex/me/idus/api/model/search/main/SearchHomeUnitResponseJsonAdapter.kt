/*
 * Maps a JSON object holding "item" plus the error keys "status", "type", "message" and "code"
 * onto SearchHomeUnitResponse. The item goes through the constructor. The four error strings are
 * assigned onto the built object afterwards, each only if its key was present. One string adapter
 * serves all four error keys, and toJson always writes all five keys in the order of options.
 */
package kr.zalnobex.me.idus.api.model.search.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2

class SearchHomeUnitResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SearchHomeUnitResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("item", "status", "type", "message", "code")

    private val itemAdapter: JsonAdapter<SearchHomeUnitItem> = moshi.adapter(SearchHomeUnitItem::class.java,
            emptySet(), "item")

    /**
     * This one adapter is shared by all four error keys, not only by status.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "strStatus")

    override fun fromJson(reader: JsonReader): SearchHomeUnitResponse? {
        reader.beginObject()
        var item: SearchHomeUnitItem? = null
        var strStatus: String? = null
        var errorType: String? = null
        var message: String? = null
        var strCode: String? = null
        // These flags record whether each key appeared, so an absent key leaves the object's own
        // value untouched instead of overwriting it with null; once a key's value has been read,
        // its flag is set even when that value is null.
        var statusSet: Boolean = false
        var typeSet: Boolean = false
        var messageSet: Boolean = false
        var codeSet: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> item = itemAdapter.fromJson(reader)
                1 -> {
                    strStatus = stringAdapter.fromJson(reader)
                    statusSet = true
                }
                2 -> {
                    errorType = stringAdapter.fromJson(reader)
                    typeSet = true
                }
                3 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }
                4 -> {
                    strCode = stringAdapter.fromJson(reader)
                    codeSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only item is a constructor argument, so the error fields can be set only after
        // construction.
        val result = SearchHomeUnitResponse(
                item)
        // For example, {"item":{…},"code":"E1"} sets only codeSet, so strCode becomes "E1" while
        // strStatus, errorType and message keep whatever AbstractError gives them.
        if (statusSet) result.strStatus = strStatus
        if (typeSet) result.errorType = errorType
        if (messageSet) result.message = message
        if (codeSet) result.strCode = strCode
        return result
    }

    override fun toJson(writer: l_2, value: SearchHomeUnitResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to " +
                    "write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        itemAdapter.toJson(writer, value.item)
        writer.name("status")
        stringAdapter.toJson(writer, value.strStatus)
        writer.name("type")
        stringAdapter.toJson(writer, value.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("code")
        stringAdapter.toJson(writer, value.strCode)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(44)
        sb.append("GeneratedJsonAdapter(").append("SearchHomeUnitResponse").append(')')
        return sb.toString()
    }
}
