/*
 * Converts GiftLogInfo to and from a JSON object with exactly two string keys. Reading collects
 * both fields in any order, skips unknown keys, and only builds the object once the whole object
 * has been read. Writing always emits both keys in a fixed order.
 */
package kr.zalnobex.me.idus.presentation.gift.detail.sent.model

import app.bridge.GenericCallbackHolder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GiftLogInfoJsonAdapter(moshi: Moshi) : JsonAdapter<GiftLogInfo>() {
    /**
     * The position of each name here is the index selectName returns: 0 for "gift_id" and 1 for
     * "gift_state".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gift_id", "gift_state")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): GiftLogInfo {
        // These stay null until their key is seen. If a key appears twice, the later value
        // overwrites the earlier one.
        var id: String? = null
        var state: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here with unexpectedNull. A key that never
                // appears is caught later by missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "gift_id", reader)
                1 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "gift_state", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GiftLogInfo(
            id = id ?: throw Util.missingProperty("id", "gift_id", reader),
            state = state ?: throw Util.missingProperty("state", "gift_state", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GiftLogInfo?) {
        // A null top-level value is refused instead of being written as JSON null, so callers that
        // need null must use nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gift_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("gift_state")
        stringAdapter.toJson(writer, value.state)
        writer.endObject()
    }

    override fun toString(): String = GenericCallbackHolder.concatWithCapacity(33, "GeneratedJsonAdapter(GiftLogInfo)")
}
