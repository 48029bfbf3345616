/*
 * Reads and writes MarketingConsentResponse as an object with the single key combined_status,
 * mapped to combinedStatus. Any other key is skipped on read, and when combined_status is absent
 * fromJson passes null. toJson always writes that one key.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MarketingConsentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MarketingConsentResponse>() {
    /**
     * Index 0 of this table is the only branch besides the skip case in fromJson.
     */
    private val options = JsonReader.Options.of("combined_status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "combinedStatus")

    override fun toString(): String =
        buildString(46) { append("GeneratedJsonAdapter(MarketingConsentResponse)") }

    override fun fromJson(reader: JsonReader): MarketingConsentResponse {
        var combinedStatus: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // If combined_status appears twice, the last value wins.
                0 -> combinedStatus = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return MarketingConsentResponse(
            combinedStatus = combinedStatus,
        )
    }

    override fun toJson(writer: JsonWriter, value_: MarketingConsentResponse?) {
        // A missing response is an error here, not an empty JSON object.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("combined_status")
        stringAdapter.toJson(writer, value_.combinedStatus)
        writer.endObject()
    }
}
