/*
 * Reads and writes FrequentlyPurchased, whose two properties are non-null. fromJson keeps each
 * value in a nullable local, which lets it tell a key that never appeared from one that did. It
 * rejects an explicit JSON null at the key and rejects an absent key after the object closes.
 * toJson writes count then images.
 */
package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types
import jsonutil.Util

/**
 * JsonAdapter for [FrequentlyPurchased].
 */
@Suppress("unused")
public class FrequentlyPurchasedJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FrequentlyPurchased>() {

    private val options: JsonReader.Options = JsonReader.Options.of("count", "images")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "images")

    override fun fromJson(reader: JsonReader): FrequentlyPurchased {
        var count: Int? = null
        var images: List<String>? = null
        reader.beginObject()

        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for count throws at once through Util.unexpectedNull, naming both
                // the property and the JSON key.
                0 ->
                    // count
                    count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
                        reader)

                1 ->
                    // images
                    images = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images",
                        "images", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // For example, {"images": []} ends with count still null, so Util.missingProperty throws
        // for count, while {"count": 2, "images": []} builds a result with an empty list.
        return FrequentlyPurchased(
            count = count ?: throw Util.missingProperty("count", "count", reader),
            images = images ?: throw Util.missingProperty("images", "images", reader)
        )
    }

    override fun toJson(writer: JsonWriter2, value: FrequentlyPurchased?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("count")
        // count is non-null here, so it is written without a null check.
        intAdapter.toJson(writer, value.count)
        writer.name("images")
        listOfStringAdapter.toJson(writer, value.images)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(FrequentlyPurchased)") }
}
