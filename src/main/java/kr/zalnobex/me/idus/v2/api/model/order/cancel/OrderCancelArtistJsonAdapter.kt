/*
 * Reads and writes OrderCancelArtist as a flat JSON object of three string fields, all routed
 * through one shared String adapter. fromJson matches each name against the option table, fills
 * the matching local, skips unknown entries and builds the object once the closing brace is
 * consumed. toJson writes the three keys in table order, including those whose values are null.
 */
package kr.zalnobex.me.idus.v2.api.model.order.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrderCancelArtistJsonAdapter(moshi: Moshi) : JsonAdapter<OrderCancelArtist>() {

    /**
     * Indices 0 to 2 are tied to the when branches in fromJson and must be changed together with
     * them.
     */
    private val options = JsonReader.Options.of("artist_id", "artist_uuid", "artist_name")

    /**
     * The lookup is labelled "artistId", but this one adapter is reused for artistUuid and
     * artistName as well.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "artistId")

    override fun fromJson(reader: JsonReader): OrderCancelArtist {
        reader.beginObject()
        var artistId: String? = null
        var artistUuid: String? = null
        var artistName: String? = null
        // Example: {"artist_name":"A","x":1} yields artistName "A", skips x, and leaves artistId
        // and artistUuid null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> artistId = stringAdapter.fromJson(reader)
                1 -> artistUuid = stringAdapter.fromJson(reader)
                2 -> artistName = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrderCancelArtist(artistId, artistUuid, artistName)
    }

    override fun toJson(writer: JsonWriter, value_: OrderCancelArtist?) {
        // Passing null throws instead of writing a JSON null; use nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("artist_id")
        stringAdapter.toJson(writer, value_.artistId)
        writer.name("artist_uuid")
        stringAdapter.toJson(writer, value_.artistUuid)
        writer.name("artist_name")
        stringAdapter.toJson(writer, value_.artistName)
        writer.endObject()
    }

    override fun toString(): String {
        // 39 = 21 prefix characters + 17 for the class name + 1 closing parenthesis.
        return buildString(39) { append("GeneratedJsonAdapter(OrderCancelArtist)") }
    }
}
