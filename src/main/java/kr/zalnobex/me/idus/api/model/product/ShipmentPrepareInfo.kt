/*
 * Holds shipment preparation details: a fast-shipment flag, a preparation-period message, a list
 * of DecoratedString shipment messages and a list of Statistic entries. All four are nullable and
 * set once through the constructor. equals, hashCode and toString cover all four properties.
 */
package kr.zalnobex.me.idus.api.model.product

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.presentation.product.detail.data.Statistic
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
class ShipmentPrepareInfo(
        @field:Json(name = "is_fast_shipment") val isFastShipment: Boolean?,
        @field:Json(name = "prepare_period_message") val preparePeriodMessage: String?,
        @field:Json(name = "shipment_message") val shipmentMessage: List<DecoratedString>?,
        @field:Json(name = "statistics") val statistics: List<Statistic>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShipmentPrepareInfo) return false

        if (shipmentMessage != other.shipmentMessage) return false
        if (preparePeriodMessage != other.preparePeriodMessage) return false
        if (isFastShipment != other.isFastShipment) return false
        if (statistics != other.statistics) return false

        return true
    }

    /**
     * Kotlin's Any?.hashCode() extension returns 0 for null, so the nullable properties need no ?:
     * 0 here. It folds shipmentMessage, preparePeriodMessage, isFastShipment and statistics in the
     * same order that equals checks them.
     */
    override fun hashCode(): Int {
        var result = shipmentMessage.hashCode()
        result = 31 * result + preparePeriodMessage.hashCode()
        result = 31 * result + isFastShipment.hashCode()
        result = 31 * result + statistics.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShipmentPrepareInfo(" +
                "shipmentMessage=$shipmentMessage, " +
                "preparePeriodMessage=$preparePeriodMessage, " +
                "isFastShipment=$isFastShipment, " +
                "statistics=$statistics" +
                ")"
    }
}
