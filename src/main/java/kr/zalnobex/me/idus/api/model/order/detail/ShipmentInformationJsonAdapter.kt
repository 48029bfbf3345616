/*
 * Converts ShipmentInformation to and from a JSON object keyed by shipment_number,
 * shipment_company, shipment_date and is_direct. fromJson reads the keys in any order into locals
 * through separate String, Long and Int adapters, which are resolved once from Moshi, and then
 * builds the object. toJson writes the four keys back in the options order. The date is read and
 * written under shipment_date although the property is named shipmentData.
 */
package kr.zalnobex.me.idus.api.model.order.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

internal class ShipmentInformationJsonAdapter(moshi : Moshi) : JsonAdapter<ShipmentInformation>(){

    /**
     * Positions here are the indices in fromJson's when: number is 0, company 1, date 2 and
     * is_direct 3.
     */
    private val options = JsonReader.Options.of("shipment_number",
                                                        "shipment_company",
                                                        "shipment_date",
                                                        "is_direct")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "shipmentNumber")
    /**
     * The boxed Long adapter lets the date property stay nullable.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.javaObjectType, emptySet(), "shipmentData")
    private val integerAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "isDirect")

    override fun fromJson(reader: JsonReader) : ShipmentInformation {
        reader.beginObject()

        var shipmentNumber : String? = null
        var shipmentCompany : String? = null
        var shipmentData : Long?  = null
        var isDirect : Int?  = null

        // Keys outside the list are skipped with their values. A repeated key keeps its last
        // value, and a missing key leaves its variable null.
        while(reader.hasNext()){
            when(reader.selectName(options)){
                0 -> shipmentNumber = stringAdapter.fromJson(reader)
                1 -> shipmentCompany = stringAdapter.fromJson(reader)
                2 -> shipmentData = longAdapter.fromJson(reader)
                3 -> isDirect = integerAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue() }
            }
        }

        reader.endObject()

        // Constructor order is number, date, isDirect, company, which differs from the read order
        // above, so company is passed last here.
        return ShipmentInformation(shipmentNumber, shipmentData, isDirect, shipmentCompany)
    }

    override fun toJson(writer: JsonWriter2, value: ShipmentInformation?) {
        // A null ShipmentInformation throws; wrap the adapter with nullSafe to write nullable
        // values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shipment_number")
        stringAdapter.toJson(writer,value.shipmentNumber)
        writer.name("shipment_company")
        stringAdapter.toJson(writer,value.shipmentCompany)
        writer.name("shipment_date")
        longAdapter.toJson(writer,value.shipmentData)
        writer.name("is_direct")
        integerAdapter.toJson(writer,value.isDirect)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ShipmentInformation)"
    }
}
