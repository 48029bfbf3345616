/*
 * Holds a shipment's number and company, a Long read from shipment_date into shipmentData, and an
 * Int from is_direct, all nullable.
 */
package kr.zalnobex.me.idus.api.model.order.detail

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class ShipmentInformation(@Json(name = "shipment_number") val shipmentNumber : String?,
                               @Json(name = "shipment_date") val shipmentData : Long?,
                               @Json(name = "is_direct") val isDirect: Int?,
                               @Json(name = "shipment_company") val shipmentCompany: String?
) {

    // hashCode and toString follow the JSON field order, not the constructor order
    override fun hashCode(): Int {
        // Example: with only shipmentData = 7 set, the steps give 0, then 0, then 0 * 31 + 7 = 7,
        // then 7 * 31 + 0 = 217. These are the fields the generated equals compares, so equal
        // objects hash alike.
        var result = shipmentNumber?.hashCode() ?: 0
        result = result * 31 + (shipmentCompany?.hashCode() ?: 0)
        result = result * 31 + (shipmentData?.hashCode() ?: 0)
        return result * 31 + (isDirect?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "ShipmentInformation(shipmentNumber=$shipmentNumber, shipmentCompany=$shipmentCompany, shipmentData=$shipmentData, isDirect=$isDirect)"
    }
}
