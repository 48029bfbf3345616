/*
 * Reads and writes the JSON object for MessageCountResponse using Moshi's streaming reader and
 * writer. fromJson matches each key against a fixed options list and hands the value to an adapter
 * for its type. It builds the result from count, then assigns error, message and state only for
 * keys that actually appeared, so the class keeps its own values for absent keys. toJson writes
 * all four keys in a fixed order. The adapters are fetched once from the Moshi instance at
 * construction and reused for every call.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.jalveren.iduscommon.improvement.api.data.error.LegacyErrorItem

@Suppress("DEPRECATION", "unused")
class MessageCountResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<MessageCountResponse>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must follow this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "count",
            "error",
            "message",
            "state")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "count")

    private val legacyErrorItemAdapter: JsonAdapter<LegacyErrorItem?> =
            moshi.adapter(LegacyErrorItem::class.java, emptySet(), "error")

    /**
     * One string adapter serves both message and state; the trailing name only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "message")

    override fun fromJson(reader: JsonReader): MessageCountResponse {
        reader.beginObject()
        var count: Int? = null
        var error: LegacyErrorItem? = null
        var message: String? = null
        var state: String? = null
        // These flags separate an absent key from one sent as JSON null. For {"message": null} the
        // flag is set and message is overwritten with null, while for {} the property is left
        // untouched.
        var isSeterror: Boolean = false
        var isSetmessage: Boolean = false
        var isSetstate: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> count = intAdapter.fromJson(reader)
                1 -> {
                    error = legacyErrorItemAdapter.fromJson(reader)
                    isSeterror = true
                }
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    isSetmessage = true
                }
                3 -> {
                    state = stringAdapter.fromJson(reader)
                    isSetstate = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = MessageCountResponse(
                count = count
        )
        if (isSeterror) {
            result.error = error
        }
        if (isSetmessage) {
            result.message = message
        }
        if (isSetstate) {
            result.state = state
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: MessageCountResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("error")
        legacyErrorItemAdapter.toJson(writer, value.error)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("MessageCountResponse").append(')')
    }
}
