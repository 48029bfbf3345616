/*
 * Reads and writes OrderCancelThresholdSetArtist as a JSON object with the keys uuid and name,
 * both handled by a single nullable String adapter. Reading collects each known key into a local,
 * skips any other key, and then builds the object, so any absent key leaves its field null.
 */
package kr.zalnobex.me.idus.api.model.order.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshiapi.JsonWriter

class OrderCancelThresholdSetArtistJsonAdapter(moshi: Moshi) : JsonAdapter<OrderCancelThresholdSetArtist>() {
    /**
     * selectName returns 0 for uuid and 1 for name, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name")

    /**
     * Shared by both fields because each is a nullable String.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
            emptySet(), "uuid")

    override fun toJson(writer: JsonWriter, value: OrderCancelThresholdSetArtist?) {
        // A null value throws NullPointerException instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): OrderCancelThresholdSetArtist? {
        var uuid: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                -1 -> { // Unknown name, skip it.
                    // Skipping the name and its value together keeps the reader positioned on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key keeps the last value read.
        return OrderCancelThresholdSetArtist(
                uuid,
                name
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OrderCancelThresholdSetArtist)"
    }
}
