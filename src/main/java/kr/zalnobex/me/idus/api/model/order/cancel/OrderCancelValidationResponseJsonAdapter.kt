/*
 * Reads and writes OrderCancelValidationResponse as a JSON object with the keys status,
 * order_threshold_artist_list and bundle_order_list. fromJson fills three locals from whichever
 * keys appear, skips the rest, and passes them to the constructor, which derives the enum status
 * from the raw string. toJson writes only the raw string back, so the derived status never appears
 * as a key of its own. Each list adapter is requested from Moshi for a parameterized List type, so
 * every element is read by the adapter for that element type.
 */
package kr.zalnobex.me.idus.api.model.order.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshiapi.JsonWriter
import com.squareup.moshi.Types

class OrderCancelValidationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OrderCancelValidationResponse>() {
    /**
     * Indices 0, 1 and 2 from selectName map to status, the artist list and the bundle list in
     * fromJson's branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status",
            "order_threshold_artist_list",
            "bundle_order_list")

    private val strStatusAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
            emptySet(), "strStatus")

    /**
     * Types.newParameterizedType builds List<OrderCancelThresholdSetArtist> at runtime, so Moshi
     * returns a list adapter whose elements go through the artist adapter.
     */
    private val orderThresholdArtistListAdapter: JsonAdapter<List<OrderCancelThresholdSetArtist>?> = moshi.adapter<List<OrderCancelThresholdSetArtist>>(Types.newParameterizedType(List::class.java, OrderCancelThresholdSetArtist::class.java),
            emptySet(), "orderThresholdArtistList")

    private val bundleOrderListAdapter: JsonAdapter<List<OrderCancelBundleOrderItem>?> = moshi.adapter<List<OrderCancelBundleOrderItem>>(Types.newParameterizedType(List::class.java, OrderCancelBundleOrderItem::class.java),
            emptySet(), "bundleOrderList")

    override fun toJson(writer: JsonWriter, value: OrderCancelValidationResponse?) {
        // A null value throws NullPointerException instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        strStatusAdapter.toJson(writer, value.strStatus)
        writer.name("order_threshold_artist_list")
        orderThresholdArtistListAdapter.toJson(writer, value.orderThresholdArtistList)
        writer.name("bundle_order_list")
        bundleOrderListAdapter.toJson(writer, value.bundleOrderList)
        writer.endObject()
    }

    /**
     * Any absent key leaves its field null; a null or absent status then becomes SUCCESS in the
     * constructor.
     */
    override fun fromJson(reader: JsonReader): OrderCancelValidationResponse? {
        var strStatus: String? = null
        var orderThresholdArtistList: List<OrderCancelThresholdSetArtist>? = null
        var bundleOrderList: List<OrderCancelBundleOrderItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> strStatus = strStatusAdapter.fromJson(reader)
                1 -> orderThresholdArtistList = orderThresholdArtistListAdapter.fromJson(reader)
                2 -> bundleOrderList = bundleOrderListAdapter.fromJson(reader)
                -1 -> { // Unknown name, skip it.
                    // Skipping the name and its value together keeps the reader positioned on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrderCancelValidationResponse(
                strStatus,
                orderThresholdArtistList,
                bundleOrderList
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OrderCancelValidationResponse)"
    }
}
