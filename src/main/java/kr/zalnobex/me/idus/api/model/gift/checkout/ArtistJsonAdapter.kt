/*
 * Converts Artist to and from JSON. artist_name is optional, but delivery_style must be present
 * and non-null. An explicit JSON null fails while the key is being read, and a missing key fails
 * once the object has been read.
 */
package kr.zalnobex.me.idus.api.model.gift.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import jsonutil.Util

class ArtistJsonAdapter(moshi: Moshi) : JsonAdapter<Artist>() {

    private val options: JsonReader.Options = JsonReader.Options.of("artist_name", "delivery_style")

    private val stringNullableAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "artistName")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "deliveryStyle")

    override fun fromJson(reader: JsonReader): Artist {
        reader.beginObject()

        var artistName: String? = null
        // This is nullable so that "key not seen" can be told apart from any real value, including
        // 0.
        var deliveryStyle: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> artistName = stringNullableAdapter.fromJson(reader)
                // If the adapter returns null because the JSON value was null, unexpectedNull
                // reports both the Kotlin and the JSON name.
                1 -> deliveryStyle = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("deliveryStyle", "delivery_style", reader)
            }
        }
        reader.endObject()

        // Fails here when delivery_style never appeared. For example, {"artist_name":"A"} throws,
        // while {"delivery_style":0} yields Artist(null, 0).
        return Artist(artistName = artistName, deliveryStyle = deliveryStyle ?: throw Util.missingProperty("deliveryStyle", "delivery_style", reader))
    }

    override fun toJson(writer: JsonWriter, value: Artist?) {
        // A null Artist is rejected, so callers must use nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("artist_name")
        stringNullableAdapter.toJson(writer, value.artistName)
        writer.name("delivery_style")
        intAdapter.toJson(writer, value.deliveryStyle)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Artist)"
    }
}
