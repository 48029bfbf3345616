/*
 * Reads and writes Payment for Moshi. fromJson sets id and url by key through one shared String
 * adapter and skips any other key, while toJson writes id and then url.
 */
package kr.zalnobex.me.idus.v2.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaymentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Payment>() {
    /**
     * Index 0 is id and index 1 is url; the when branches in fromJson depend on that order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "url",
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    override fun fromJson(reader: JsonReader): Payment {
        // Missing keys leave the property null, and a duplicated key keeps its final value.
        var id: String? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                }
                1 -> {
                    url = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // An unmatched name is still pending after selectName, so both the name and
                    // its value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return Payment(
            id = id,
            url = url,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Payment?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    /**
     * 29 is the exact length: 21 prefix characters, 7 for Payment and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(")
        append("Payment")
        append(')')
    }
}
