/*
 * Converts ReceiptInfo to and from JSON with one shared string adapter for all three fields.
 * fromJson gathers the keys in any order into locals and then calls the constructor once; keys
 * absent from the JSON leave that field null.
 */
package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReceiptInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ReceiptInfo>() {

    /**
     * Indices 0 to 2 here are the branch numbers in fromJson, so both must change together.
     */
    private val options = JsonReader.Options.of("title", "app_url", "notice")

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "title"
    )

    override fun fromJson(reader: JsonReader): ReceiptInfo {
        reader.beginObject()

        var title: String? = null
        // Holds the "app_url" value, which becomes receiptUrl as the second constructor argument.
        var app_url: String? = null
        var notice: String? = null

        while (reader.hasNext()) {
            // Any key not in the table, such as "id", gives -1 and its value is skipped.
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                }
                1 -> {
                    app_url = stringAdapter.fromJson(reader)
                }
                2 -> {
                    notice = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReceiptInfo(title, app_url, notice)
    }

    override fun toJson(writer: JsonWriter, value_: ReceiptInfo?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("app_url")
        // Written under "app_url" again so the output round-trips through fromJson.
        stringAdapter.toJson(writer, value_.receiptUrl)
        writer.name("notice")
        stringAdapter.toJson(writer, value_.notice)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(ReceiptInfo)"

}
