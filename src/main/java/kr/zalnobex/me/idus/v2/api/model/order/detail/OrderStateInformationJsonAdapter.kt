/*
 * Hand-written adapter for OrderStateInformation. fromJson collects ohinfo_cause and
 * ohinfo_causemessage into locals and builds the model, and toJson writes both keys back, using
 * one shared String adapter for both directions.
 */
package kr.zalnobex.me.idus.v2.api.model.order.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

class OrderStateInformationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderStateInformation>() {

    /**
     * Index 0 is ohinfo_cause and 1 is ohinfo_causemessage, matching the branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "ohinfo_cause",
            "ohinfo_causemessage"
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "cause")

    override fun fromJson(
        reader: JsonReader
    ): OrderStateInformation {
        reader.beginObject()

        var cause: String? = null
        var causeMessage: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cause = stringAdapter.fromJson(reader)
                // The local named causeMessage feeds the model property called message.
                1 -> causeMessage = stringAdapter.fromJson(reader)
                -1 -> {
                    // Other keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Missing keys leave their property null; nothing here is required.
        return OrderStateInformation(
            cause = cause,
            message = causeMessage
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: OrderStateInformation?
    ) {
        // Null values must be handled by a nullSafe wrapper; this method throws on them.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()

        writer.name("ohinfo_cause")
        stringAdapter.toJson(writer, value_.cause)
        writer.name("ohinfo_causemessage")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    /**
     * Capacity 43 is 21 prefix characters, 21 for the class name and one parenthesis.
     */
    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(").append("OrderStateInformation").append(')')
        }
}
