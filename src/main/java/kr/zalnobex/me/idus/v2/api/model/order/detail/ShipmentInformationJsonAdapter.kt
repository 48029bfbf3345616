/*
 * Converts ShipmentInformation to and from a JSON object with snake_case keys, using Moshi.
 * fromJson reads the object in one pass: it matches each key to an index in the options table and
 * hands the value to the shared adapter for its type. toJson writes all four keys in a fixed
 * order. The options list, the index branches in fromJson and the names written in toJson must be
 * changed together.
 */
package kr.zalnobex.me.idus.v2.api.model.order.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.order.detail.ShipmentInformation

class ShipmentInformationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShipmentInformation>() {
    /**
     * selectName returns a position in this list, from 0 for shipment_number to 3 for is_direct,
     * so reordering it means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "shipment_number",
        "shipment_company",
        "shipment_date", "is_direct"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "shipmentNumber"
    )

    /**
     * javaObjectType gives the boxed Long, so a JSON null reads as null instead of failing.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet(),
        "shipmentData"
    )

    /**
     * is_direct is read as a JSON number, not a JSON boolean.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "isDirect"
    )

    override fun fromJson(reader: JsonReader): ShipmentInformation {
        // Every field starts as null, so a key absent from the input stays null, and a key
        // repeated in the input keeps its last value.
        var shipmentNumber: String? = null
        var shipmentCompany: String? = null
        var shipmentDate: Long? = null
        var isDirect: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> shipmentNumber = stringAdapter.fromJson(reader)
                1 -> shipmentCompany = stringAdapter.fromJson(reader)
                2 -> shipmentDate = longAdapter.fromJson(reader)
                3 -> isDirect = integerAdapter.fromJson(reader)
                -1 -> {
                    // For an unknown key selectName returns -1 without consuming the name, so the
                    // name and then its whole value are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShipmentInformation(
            shipmentNumber = shipmentNumber,
            shipmentCompany = shipmentCompany,
            shipmentDate = shipmentDate,
            isDirect = isDirect
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShipmentInformation?) {
        if (value_ == null) {
            // A non-null object is required here; callers that hold a nullable value must use
            // nullSafe().
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // A null property goes through the adapter's null handling, so whether its key appears
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.also { writer ->
            writer.name("shipment_number")
            stringAdapter.toJson(writer, value_.shipmentNumber)
            writer.name("shipment_company")
            stringAdapter.toJson(writer, value_.shipmentCompany)
            writer.name("shipment_date")
            longAdapter.toJson(writer, value_.shipmentDate)
            writer.name("is_direct")
            integerAdapter.toJson(writer, value_.isDirect)
        }
        writer.endObject()
    }

    /**
     * A capacity of 41 is the exact length of "GeneratedJsonAdapter(ShipmentInformation)": 21 + 19
     * + 1.
     */
    override fun toString() = buildString(41) {
        append("GeneratedJsonAdapter(").append("ShipmentInformation")
            .append(')')
    }
}
