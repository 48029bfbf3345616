/*
 * Parses a JSON object into MessageCountResponse, reading its own count plus the state, message
 * and error properties that live on AbstractLegacyError. The adapter is typed to
 * AbstractLegacyError, so fromJson returns the subclass through that type and toJson casts back.
 * Only count goes through the constructor. The other three properties are assigned after
 * construction, and only for keys that actually appeared.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractLegacyError
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.LegacyErrorItem
import json.JsonWriter2

class MessageCountResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AbstractLegacyError>() {
    /**
     * Index 0 is the class's own field, and indexes 1 to 3 are the inherited error fields,
     * matching the branches in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("count", "state", "message", "error")

    val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "count")

    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "state")

    val errorItemAdapter: JsonAdapter<LegacyErrorItem?> = moshi.adapter(LegacyErrorItem::class.java, emptySet(), "error")

    override fun fromJson(reader: JsonReader): AbstractLegacyError {
        // These flags tell an absent key from one that is present with null: only a present key
        // overwrites the value the superclass starts with.
        var stateSet = false
        var messageSet = false
        var errorSet = false
        reader.beginObject()
        var count: Int? = null
        var state: String? = null
        var message: String? = null
        var error: LegacyErrorItem? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> count = intAdapter.fromJson(reader)
                1 -> {
                    state = stringAdapter.fromJson(reader)
                    stateSet = true
                }
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }
                3 -> {
                    error = errorItemAdapter.fromJson(reader)
                    errorSet = true
                }
                else -> Unit
            }
        }
        reader.endObject()
        // count is passed whether or not its key appeared, so a missing count gives null.
        val result = MessageCountResponse(count = count)
        if (stateSet) result.state = state
        if (messageSet) result.message = message
        if (errorSet) result.error = error
        return result
    }

    override fun toJson(writer: JsonWriter2, value: AbstractLegacyError?) {
        // Any AbstractLegacyError that is not a MessageCountResponse makes this cast throw
        // ClassCastException before anything is written.
        val messageCountResponse = value as MessageCountResponse?
        if (messageCountResponse == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, messageCountResponse.count)
        writer.name("state")
        stringAdapter.toJson(writer, messageCountResponse.state)
        writer.name("message")
        stringAdapter.toJson(writer, messageCountResponse.message)
        writer.name("error")
        errorItemAdapter.toJson(writer, messageCountResponse.error)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(MessageCountResponse)") }
}
