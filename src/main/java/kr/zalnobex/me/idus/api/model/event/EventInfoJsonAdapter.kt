/*
 * Reads and writes EventInfo as a JSON object with the keys type, id, key, status and url, all
 * through one shared nullable string adapter. fromJson fills local variables as keys arrive and
 * builds the object only at the end, so missing keys stay null and the derived fields are computed
 * from whatever was read. toJson writes the five keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

class EventInfoJsonAdapter(moshi: Moshi) : JsonAdapter<EventInfo>() {
    /**
     * The order of names here fixes the indexes selectName returns, and those indexes must match
     * the branches in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("type", "id", "key", "status", "url")
    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "strEventType")

    override fun fromJson(reader: JsonReader): EventInfo {
        var strEventType: String? = null
        var id: String? = null
        var key: String? = null
        var strStatus: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. An unmatched name gives -1 and is not
            // consumed, so that branch skips the name and its value.
            when (reader.selectName(options)) {
                0 -> strEventType = stringAdapter.fromJson(reader)
                1 -> id = stringAdapter.fromJson(reader)
                2 -> key = stringAdapter.fromJson(reader)
                3 -> strStatus = stringAdapter.fromJson(reader)
                4 -> url = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EventInfo(strEventType, id, key, strStatus, url)
    }

    override fun toJson(writer: JsonWriter, value: EventInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.strEventType)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("status")
        stringAdapter.toJson(writer, value.strStatus)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(EventInfo)"
    }
}
