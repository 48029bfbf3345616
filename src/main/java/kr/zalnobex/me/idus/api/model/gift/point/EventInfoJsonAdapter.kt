/*
 * Converts EventInfo to and from a JSON object with Moshi. fromJson maps each key to its index in
 * options. It routes index 0 through the Int adapter and indices 1 to 4 through one shared String
 * adapter, then builds EventInfo after the object closes. Nothing is required, so absent keys
 * leave nulls and unknown keys are skipped. toJson writes the five keys back in the same order
 * that options lists them.
 */
package kr.zalnobex.me.idus.api.model.gift.point

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter2

class EventInfoJsonAdapter(moshi: Moshi) : JsonAdapter<EventInfo>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "active_link_hours",
            "giver_intro_title",
            "popup_message",
            "giver_received_percent",
            "giver_description_message"
        )

    /**
     * Boxed Integer type, used only for active_link_hours.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "availableReceiveHours")

    /**
     * Shared by all four text fields, though the property name passed in belongs to the first of
     * them.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "brireToDescriptionTitle")

    override fun fromJson(reader: JsonReader): EventInfo {
        var availableReceiveHours: Int? = null
        var brireToDescriptionTitle: String? = null
        var sendDialogMessage: String? = null
        var paybackPercentage: String? = null
        var sendPointInfoDescription: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key replaces the earlier value. For
                // {"active_link_hours":24,"popup_message":"Hi"}, the result holds 24 and Hi, with
                // the other three fields null.
                0 -> availableReceiveHours = integerAdapter.fromJson(reader)
                1 -> brireToDescriptionTitle = stringAdapter.fromJson(reader)
                2 -> sendDialogMessage = stringAdapter.fromJson(reader)
                3 -> paybackPercentage = stringAdapter.fromJson(reader)
                4 -> sendPointInfoDescription = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unmatched names are skipped by name and then by value, because selectName
                    // does not consume them.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EventInfo(
            availableReceiveHours = availableReceiveHours,
            brireToDescriptionTitle = brireToDescriptionTitle,
            sendDialogMessage = sendDialogMessage,
            paybackPercentage = paybackPercentage,
            sendPointInfoDescription = sendPointInfoDescription
        )
    }

    override fun toJson(writer: JsonWriter2, value: EventInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("active_link_hours")
        integerAdapter.toJson(writer, value.availableReceiveHours)
        writer.name("giver_intro_title")
        stringAdapter.toJson(writer, value.brireToDescriptionTitle)
        writer.name("popup_message")
        stringAdapter.toJson(writer, value.sendDialogMessage)
        writer.name("giver_received_percent")
        stringAdapter.toJson(writer, value.paybackPercentage)
        writer.name("giver_description_message")
        stringAdapter.toJson(writer, value.sendPointInfoDescription)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EventInfo)"
}
