/*
 * Converts EventRewardResponse to and from a JSON object. The nested "event" object goes to an
 * EventInfo adapter from the same Moshi instance, and the three string keys share one string
 * adapter. Reading collects fields into locals and constructs the response at the end, so absent
 * keys leave their properties null. Writing emits all four keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

class EventRewardResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventRewardResponse>() {
    /**
     * Option indexes 0 to 3 must stay in step with the branches in fromJson; moving a key here
     * without updating those branches assigns values to the wrong fields.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "event",
        "status",
        "reward_image_url",
        "scheme"
    )
    val eventInfoAdapter = moshi.adapter<EventInfo?>(
        EventInfo::class.java, emptySet(), "eventInfo"
    )
    val stringAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(), "strStatus"
    )

    override fun fromJson(reader: JsonReader): EventRewardResponse {
        var eventInfo: EventInfo? = null
        var strStatus: String? = null
        var imageUrl: String? = null
        var scheme: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> eventInfo = eventInfoAdapter.fromJson(reader)
                1 -> strStatus = stringAdapter.fromJson(reader)
                2 -> imageUrl = stringAdapter.fromJson(reader)
                3 -> scheme = stringAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume an unknown name, so both the name and its value
                    // must be skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EventRewardResponse(
            eventInfo = eventInfo,
            strStatus = strStatus,
            imageUrl = imageUrl,
            scheme = scheme
        )
    }

    override fun toJson(writer: JsonWriter, value: EventRewardResponse?) {
        // A null response is refused here; callers that need null output must wrap the adapter, as
        // the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event")
        eventInfoAdapter.toJson(writer, value.eventInfo)
        writer.name("status")
        stringAdapter.toJson(writer, value.strStatus)
        writer.name("reward_image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("scheme")
        stringAdapter.toJson(writer, value.scheme)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(EventRewardResponse)"
    }
}
