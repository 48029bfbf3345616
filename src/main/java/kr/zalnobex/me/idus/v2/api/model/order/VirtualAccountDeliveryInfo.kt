/*
 * Holds a delivery name, phone and address. The JSON keys equal the property names.
 */
package kr.zalnobex.me.idus.v2.api.model.order

import json.JsonClass

@JsonClass(generateAdapter = true)
data class VirtualAccountDeliveryInfo(
        val deliveryName: String?,
        val deliveryPhone: String?,
        val deliveryAddress: String?)
