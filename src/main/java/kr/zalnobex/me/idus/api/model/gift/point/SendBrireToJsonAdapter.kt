/*
 * Converts SendBrireTo to and from a JSON object with four keys. fromJson matches keys against
 * options by index. String values go through one delegate and "point" goes through an Integer
 * delegate, and unknown keys are skipped before the object is built. toJson writes all four keys
 * in options order. Status passes through as a plain string, so the SendStatus mapping happens
 * inside SendBrireTo; the transient id is neither read nor written here.
 */
package kr.zalnobex.me.idus.api.model.gift.point

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import json.JsonWriter2

/**
 * Moshi adapter for SendBrireTo; status stays a raw string and is only mapped to SendStatus
 * inside the class.
 */
class SendBrireToJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SendBrireTo>() {
    private val options: Options =
        Options.of(
            "receive_history_id",
            "receiver_cellphone",
            "status",
            "point",
        )
    /**
     * Shared by the three string fields: id, cellphone and status.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )
    /**
     * The boxed Integer type matches the nullable point property.
     */
    private val integerAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "point",
        )

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): SendBrireTo {
        // Locals default to null; a key that appears twice keeps its last value.
        var id: String? = null
        var toPhoneNumber: String? = null
        var sendStatus: String? = null
        var point: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> toPhoneNumber = stringAdapter.fromJson(reader)
                // Any status text is accepted here, even text that matches no SendStatus constant.
                2 -> sendStatus = stringAdapter.fromJson(reader)
                3 -> point = integerAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and the value of an unlisted key are consumed so the loop
                    // stays aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // id is not passed, so it takes its default of receiveHistoryId. Example:
        // {"receive_history_id":"r1","status":"DONE"} gives id "r1" and sendStatus DONE, with
        // cellphone and point null.
        return SendBrireTo(
            receiveHistoryId = id,
            receiverCellphone = toPhoneNumber,
            status = sendStatus,
            point = point,
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        value: SendBrireTo?,
    ) {
        // A null object is rejected instead of being written.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("receive_history_id")
        stringAdapter.toJson(writer, value.receiveHistoryId)
        writer.name("receiver_cellphone")
        stringAdapter.toJson(writer, value.receiverCellphone)
        writer.name("status")
        // The raw status is written back, so an unmatched value round-trips unchanged even though
        // sendStatus reads NONE.
        stringAdapter.toJson(writer, value.status)
        writer.name("point")
        integerAdapter.toJson(writer, value.point)
        writer.endObject()
    }

    /**
     * The capacity 35 equals the length of "GeneratedJsonAdapter(SendBrireTo)".
     */
    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter").append("(").append("SendBrireTo").append(")") }
}
