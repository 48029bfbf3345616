/*
 * Reads and writes OrderStateInformation as a JSON object with ohinfo_cause and
 * ohinfo_causemessage keys, using one shared string adapter for both values.
 */
package kr.zalnobex.me.idus.api.model.order.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

internal class OrderStateInformationJsonAdapter(moshi : Moshi) : JsonAdapter<OrderStateInformation>(){

    /**
     * Index 0 maps to cause and index 1 to message in fromJson's when.
     */
    private val options = JsonReader.Options.of("ohinfo_cause", "ohinfo_causemessage")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "cause")

    override fun fromJson(reader: JsonReader) : OrderStateInformation {
        reader.beginObject()

        var cause : String? = null
        var message : String? = null

        // Unknown keys are skipped with their values and repeated keys keep the last value. An
        // empty object yields an OrderStateInformation with both fields null.
        while(reader.hasNext()){
            when(reader.selectName(options)){
                0 -> cause = stringAdapter.fromJson(reader)
                1 -> message = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue() }
            }
        }

        reader.endObject()

        return OrderStateInformation(cause, message)
    }

    override fun toJson(writer: JsonWriter2, value: OrderStateInformation?) {
        // Writing a null value throws instead of emitting JSON null, so nullable positions need
        // the adapter wrapped with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ohinfo_cause")
        stringAdapter.toJson(writer,value.cause)
        writer.name("ohinfo_causemessage")
        stringAdapter.toJson(writer,value.message)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OrderStateInformation)"
    }
}
