/*
 * Reads and writes ReceivedBrireToResponse, handing its only key, "item", to the ReceivedBrireTo
 * adapter and skipping every other key.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.point

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter
import kr.zalnobex.me.idus.api.model.gift.point.ReceivedBrireTo

class ReceivedBrireToResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReceivedBrireToResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("item")
    /**
     * The item adapter comes from Moshi's registry and may resolve to
     * ReceivedBrireToJsonAdapter.
     */
    private val receivedBrireToAdapter: JsonAdapter<ReceivedBrireTo?> = moshi.adapter<ReceivedBrireTo?>(ReceivedBrireTo::class.java, emptySet(), "item")

    override fun fromJson(reader: JsonReader): ReceivedBrireToResponse {
        var item: ReceivedBrireTo? = null
        reader.beginObject()
        while (reader.hasNext()){
            when(reader.selectName(options)){
                // The item adapter parses the nested object and consumes the whole value before
                // the loop checks hasNext again.
                0 -> item = receivedBrireToAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "item" is absent the response carries a null item, and if it is repeated the last one
        // wins.
        return ReceivedBrireToResponse(item)
    }

    override fun toJson(writer: JsonWriter, value_: ReceivedBrireToResponse?) {
        // A null response is rejected rather than written as JSON null.
        if (value_ == null){
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        // A null item is passed through to the item adapter unchanged.
        receivedBrireToAdapter.toJson(writer, value_.item)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(47) {
            append("GeneratedJsonAdapter(").append("ReceivedBrireToResponse").append(')')
        }
    }
}
