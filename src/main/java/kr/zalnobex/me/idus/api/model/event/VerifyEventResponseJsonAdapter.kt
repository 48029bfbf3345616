/*
 * Reads and writes VerifyEventResponse JSON. fromJson matches each key against the options table,
 * decodes "event" with an EventInfo adapter and the four string keys with one shared string
 * adapter, skips unknown keys, and builds the response. toJson writes the five keys back in table
 * order.
 */
package kr.zalnobex.me.idus.api.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class VerifyEventResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VerifyEventResponse>() {
    /**
     * fromJson's branches are numbered by position in this list, so "status" at 2 fills status and
     * "grant_url" at 4 fills grantUrl; the list and the branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event", "id", "status", "display_image_url", "grant_url")
    private val eventInfoAdapter: JsonAdapter<EventInfo> = moshi.adapter(EventInfo::class.java, setOf(), "eventInfo")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "id")

    override fun fromJson(reader: JsonReader): VerifyEventResponse {
        // Keys missing from the input leave these locals null, and a duplicate key keeps the last
        // value read.
        var eventInfo: EventInfo? = null
        var id: String? = null
        var status: String? = null
        var displayImageUrl: String? = null
        var grantUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> eventInfo = this.eventInfoAdapter.fromJson(reader)
                1 -> id = this.stringAdapter.fromJson(reader)
                // The status is stored as the raw string; mapping it to VerifyEventStatus happens
                // only in VerifyEventResponse.isDisplay.
                2 -> status = this.stringAdapter.fromJson(reader)
                3 -> displayImageUrl = this.stringAdapter.fromJson(reader)
                4 -> grantUrl = this.stringAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume an unmatched name, so the name is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Closing the object leaves the reader after it, ready for any enclosing parse.
        reader.endObject()
        return VerifyEventResponse(eventInfo, id, status, displayImageUrl, grantUrl)
    }

    override fun toJson(writer: JsonWriter2, value: VerifyEventResponse?) {
        // A null top-level value throws; wrap the adapter with nullSafe to allow null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event")
        this.eventInfoAdapter.toJson(writer, value.eventInfo)
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("status")
        this.stringAdapter.toJson(writer, value.strStatus)
        writer.name("display_image_url")
        this.stringAdapter.toJson(writer, value.imageUrl)
        writer.name("grant_url")
        this.stringAdapter.toJson(writer, value.rewardUrl)
        writer.endObject()
    }

    override fun toString(): String {
        val builder = buildString {
            append("GeneratedJsonAdapter(")
            append("VerifyEventResponse")
            append(')')
        }

        return builder
    }
}
