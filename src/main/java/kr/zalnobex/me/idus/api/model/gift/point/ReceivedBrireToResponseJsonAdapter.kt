/*
 * Converts a ReceivedBrireToResponse to and from a JSON object with one "item" key. The value of
 * that key goes to the ReceivedBrireTo adapter obtained from Moshi. fromJson leaves item null when
 * the key is absent and skips every other key. toJson writes only the "item" key.
 */
package kr.zalnobex.me.idus.api.model.gift.point

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import json.JsonWriter2

/**
 * Reads the wrapper object whose single "item" key holds a ReceivedBrireTo; other keys are
 * ignored.
 */
class ReceivedBrireToResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReceivedBrireToResponse>() {
    private val options: Options =
        Options.of(
            "item",
        )
    /**
     * Resolved through the Moshi instance, so it picks up whatever adapter is registered for
     * ReceivedBrireTo.
     */
    private val receivedBrireToAdapter: JsonAdapter<ReceivedBrireTo> =
        moshi.adapter(
            ReceivedBrireTo::class.java,
            emptySet(),
            "item",
        )

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ReceivedBrireToResponse {
        // Stays null when "item" is missing; a second "item" key replaces the first value.
        var receivedBrireTo: ReceivedBrireTo? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> receivedBrireTo = receivedBrireToAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and the value of an unlisted key are skipped, so reading
                    // continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReceivedBrireToResponse(item = receivedBrireTo)
    }

    override fun toJson(
        writer: JsonWriter2,
        value: ReceivedBrireToResponse?,
    ) {
        // A null response object is rejected instead of being written.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("item")
        // The nested keys inside "item" come from whichever ReceivedBrireTo adapter Moshi
        // returned.
        receivedBrireToAdapter.toJson(writer, value.item)
        writer.endObject()
    }

    /**
     * The buildString capacity is only an initial size hint; the builder grows if the text is
     * longer.
     */
    override fun toString(): String =
        buildString(47) { append("GeneratedJsonAdapter").append("(").append("ReceivedBrireToResponse").append(")") }
}
