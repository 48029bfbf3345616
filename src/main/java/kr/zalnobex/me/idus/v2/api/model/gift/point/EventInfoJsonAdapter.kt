/*
 * Serializes EventInfo to and from a five-key JSON object. fromJson loops over the object and uses
 * selectName to map each key to an index. It reads each value with either the Int adapter or the
 * shared String adapter into locals that start as null, then builds EventInfo once the object
 * closes. toJson writes all five keys in the same order as the options list.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.point

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter

class EventInfoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<EventInfo>() {
    /**
     * The position of each name here is the index matched in fromJson's when, running from 0 for
     * "active_link_hours" to 4 for "giver_description_message".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("active_link_hours", "giver_intro_title", "popup_message",
            "giver_received_percent", "giver_description_message")
    /**
     * Only availableReceiveHours is numeric; Int::class.javaObjectType asks for the boxed Integer
     * adapter.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "availableReceiveHours")
    /**
     * One string adapter serves all four string fields. The name "brireToDescriptionTitle" is
     * only a label passed to Moshi.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "brireToDescriptionTitle")
    override fun fromJson(reader: JsonReader): EventInfo {
        var availableReceiveHours: Int? = null
        var brireToDescriptionTitle: String? = null
        var sendDialogMessage: String? = null
        var paybackPercentage: String? = null
        var sendPointInfoDescription: String? = null
        reader.beginObject()
        while (reader.hasNext()){
            when(reader.selectName(options)){
                0 -> availableReceiveHours = integerAdapter.fromJson(reader)
                1 -> brireToDescriptionTitle = stringAdapter.fromJson(reader)
                2 -> sendDialogMessage = stringAdapter.fromJson(reader)
                3 -> paybackPercentage = stringAdapter.fromJson(reader)
                4 -> sendPointInfoDescription = stringAdapter.fromJson(reader)
                -1 -> {
                    // A key outside the five names is consumed together with its value, so later
                    // keys still match.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EventInfo(availableReceiveHours, brireToDescriptionTitle, sendDialogMessage, paybackPercentage, sendPointInfoDescription)
    }

    override fun toJson(writer: JsonWriter, value_: EventInfo?) {
        if (value_ == null){
            // Null is rejected here, so callers that need nullable output must use nullSafe(), as
            // the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("active_link_hours")
        integerAdapter.toJson(writer, value_.availableReceiveHours)
        writer.name("giver_intro_title")
        stringAdapter.toJson(writer, value_.brireToDescriptionTitle)
        writer.name("popup_message")
        stringAdapter.toJson(writer, value_.sendDialogMessage)
        writer.name("giver_received_percent")
        stringAdapter.toJson(writer, value_.paybackPercentage)
        writer.name("giver_description_message")
        stringAdapter.toJson(writer, value_.sendPointInfoDescription)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("EventInfo").append(')')
        }
    }
}
