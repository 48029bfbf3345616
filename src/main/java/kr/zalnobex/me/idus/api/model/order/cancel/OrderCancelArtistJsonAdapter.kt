/*
 * Converts OrderCancelArtist to and from a JSON object with five snake_case keys. One string
 * adapter serves the three text fields and one boxed-Double adapter serves the two numeric fields;
 * both come from Moshi when this adapter is built. fromJson fills locals as names match, ignores
 * unknown keys, and builds the object once the closing brace is read. toJson writes the five names
 * in declaration order.
 */
package kr.zalnobex.me.idus.api.model.order.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class OrderCancelArtistJsonAdapter(`moshi`: Moshi) :
        JsonAdapter<OrderCancelArtist>() {
    /**
     * The index order must match the when branches below: 0 to 2 are the string fields and 3 to 4
     * the numeric ones.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("artist_id", "artist_uuid",
            "artist_name", "order_threshold_value", "return_base_fee")

    /**
     * This single adapter is shared by artistId, artistUuid and artistName.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "artistId")

    /**
     * javaObjectType asks for java.lang.Double rather than primitive double, so "return_base_fee":
     * null reads back as a null property.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "orderThresholdValue")

    public override fun fromJson(reader: JsonReader): OrderCancelArtist {
        // Every local starts null, so any of the five keys may be absent without failing the
        // parse.
        var artistId: String? = null
        var artistUuid: String? = null
        var artistName: String? = null
        var orderThresholdValue: Double? = null
        var returnBaseFee: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> artistId = stringAdapter.fromJson(reader)
                1 -> artistUuid = stringAdapter.fromJson(reader)
                2 -> artistName = stringAdapter.fromJson(reader)
                // A JSON number such as 30000 arrives here as the Double 30000.0.
                3 -> orderThresholdValue = doubleAdapter.fromJson(reader)
                4 -> returnBaseFee = doubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName and then skipValue discard both the unknown key and its whole
                    // value, even a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrderCancelArtist(
            artistId = artistId,
            artistUuid = artistUuid,
            artistName = artistName,
            orderThresholdValue = orderThresholdValue,
            returnBaseFee = returnBaseFee
        )
    }

    public override fun toJson(writer: JsonWriter, value: OrderCancelArtist?) {
        // Throws on a null artist instead of writing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("artist_id")
        stringAdapter.toJson(writer, value.artistId)
        writer.name("artist_uuid")
        stringAdapter.toJson(writer, value.artistUuid)
        writer.name("artist_name")
        stringAdapter.toJson(writer, value.artistName)
        writer.name("order_threshold_value")
        doubleAdapter.toJson(writer, value.orderThresholdValue)
        writer.name("return_base_fee")
        doubleAdapter.toJson(writer, value.returnBaseFee)
        writer.endObject()
    }

    /**
     * The capacity 39 is the exact length of the result: 21 for the prefix, 17 for the class name,
     * 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("OrderCancelArtist").append(')') }
}
