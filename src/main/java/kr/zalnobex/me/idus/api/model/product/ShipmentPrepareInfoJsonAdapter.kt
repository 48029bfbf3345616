/*
 * Converts ShipmentPrepareInfo to and from a JSON object with the keys "shipment_message",
 * "prepare_period_message", "is_fast_shipment" and "statistics". fromJson reads them in any order
 * into four locals, skipping unknown keys, and builds the object after the JSON object closes.
 * toJson writes the four keys in the options order rather than the constructor order. Each
 * property has its own value adapter, taken from Moshi at construction.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.presentation.product.detail.data.Statistic
import json.JsonWriter2
import json.Types

class ShipmentPrepareInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ShipmentPrepareInfo>() {
    /**
     * This list starts with shipment_message, unlike the constructor's parameter order. The when
     * branches in fromJson follow this list and the constructor call uses named arguments, so the
     * two orders can change independently.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("shipment_message", "prepare_period_message",
            "is_fast_shipment", "statistics")

    private val shipmentMessageAdapter: JsonAdapter<List<DecoratedString>?> = moshi.adapter(Types.newParameterizedType(
            List::class.java, DecoratedString::class.java), emptySet(), "shipmentMessage")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "preparePeriodMessage")

    /**
     * Boxed Boolean type, so a JSON null for "is_fast_shipment" reads as null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "isFastShipment")

    private val statisticsAdapter: JsonAdapter<List<Statistic>?> = moshi.adapter(Types.newParameterizedType(
            List::class.java, Statistic::class.java), emptySet(), "statistics")

    override fun fromJson(reader: JsonReader): ShipmentPrepareInfo {
        reader.beginObject()
        var shipmentMessage: List<DecoratedString>? = null
        var preparePeriodMessage: String? = null
        var isFastShipment: Boolean? = null
        var statistics: List<Statistic>? = null
        while (reader.hasNext()) {
            // The last occurrence of a repeated key wins, and any key never seen stays null.
            when (reader.selectName(options)) {
                0 -> shipmentMessage = shipmentMessageAdapter.fromJson(reader)
                1 -> preparePeriodMessage = stringAdapter.fromJson(reader)
                2 -> isFastShipment = booleanAdapter.fromJson(reader)
                3 -> statistics = statisticsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShipmentPrepareInfo(
                isFastShipment = isFastShipment,
                preparePeriodMessage = preparePeriodMessage,
                shipmentMessage = shipmentMessage,
                statistics = statistics
        )
    }

    override fun toJson(writer: JsonWriter2, value_: ShipmentPrepareInfo?) {
        // Throws on a null value; wrap this adapter with nullSafe() to write nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shipment_message")
        shipmentMessageAdapter.toJson(writer, value_.shipmentMessage)
        writer.name("prepare_period_message")
        stringAdapter.toJson(writer, value_.preparePeriodMessage)
        writer.name("is_fast_shipment")
        booleanAdapter.toJson(writer, value_.isFastShipment)
        writer.name("statistics")
        statisticsAdapter.toJson(writer, value_.statistics)
        writer.endObject()
    }

    /**
     * 41 is the exact length: 21 for "GeneratedJsonAdapter(", 19 for "ShipmentPrepareInfo" and 1
     * for ')'.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ShipmentPrepareInfo").append(')')
    }
}
