/*
 * Product events, one subtype for each kind of product. Each carries the product UUID, an optional
 * log property and a position. Every subtype except DiscountProduct also carries a unitPosition.
 * As data classes, events with the same values are equal.
 */
package app.sale.event

import base.BaseEvent

sealed class ProductItem2: BaseEvent() {
    data class BradaRoProduct(val productUuid: String, val logProperty: String?, val position: Int, val unitPosition: Int): ProductItem2()
    data class MembershipDiscountProduct(val productUuid: String, val logProperty: String?, val position: Int, val unitPosition: Int): ProductItem2()
    data class BestDealProduct(val productUuid: String, val logProperty: String?, val position: Int, val unitPosition: Int): ProductItem2()
    data class InterestDiscountProduct(val productUuid: String, val logProperty: String?, val position: Int, val unitPosition: Int): ProductItem2()
    data class DiscountProduct(val productUuid: String, val logProperty: String?, val position: Int): ProductItem2()
}
