/*
 * Holds shipment details as nullable fields: shipment number and company as strings, shipment_date
 * as a Long and is_direct as an Int.
 */
package kr.zalnobex.me.idus.v2.api.model.order.detail

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class ShipmentInformation(

    @field:Json(name = "shipment_number") val shipmentNumber: String?,
    @field:Json(name = "shipment_company") val shipmentCompany: String?,
    @field:Json(name = "shipment_date") val shipmentData: Long?,
    @field:Json(name = "is_direct") val isDirect: Int?,
)
