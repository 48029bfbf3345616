/*
 * Reads and writes Artist as a JSON object with keys "artist_name" and "delivery_style". Unlike
 * the nullable name, deliveryStyle is required: fromJson rejects it when its value is null or when
 * the key never appears, raising errors built by Moshi's Util helpers.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import kotlin.collections.emptySet

class ArtistJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Artist>() {
    private val options: JsonReader.Options = JsonReader.Options.of("artist_name", "delivery_style")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "artistName")
    /**
     * Primitive int adapter, so the Kotlin property is a plain Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
        emptySet(), "deliveryStyle")

    override fun fromJson(reader: JsonReader): Artist {
        var artistName: String? = null
        var deliveryStyle: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> artistName = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for delivery_style fails here with unexpectedNull, naming
                // both the property and the JSON key.
                1 -> deliveryStyle = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deliveryStyle",
                    "delivery_style", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Artist(
                artistName = artistName,
                deliveryStyle = deliveryStyle ?: throw Util.missingProperty("deliveryStyle", "delivery_style",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Artist?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("artist_name")
        nullableStringAdapter.toJson(writer, value.artistName)
        writer.name("delivery_style")
        intAdapter.toJson(writer, value.deliveryStyle)
        writer.endObject()
    }

    /**
     * 28 is 21 for "GeneratedJsonAdapter(", 6 for "Artist" and 1 for ')'.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Artist").append(')')
    }
}
