/*
 * Holds the order fields shared by Order and OrderDetail as mutable, nullable properties that
 * start at null, each tied to a snake_case JSON key through @Json.
 */
package kr.jalveren.clazz.online.client.api.model.order

import com.squareup.moshi.Json
import kr.jalveren.clazz.online.client.api.enums.OrderCancelStatus
import kr.jalveren.clazz.online.client.api.enums.PurchaseOption
import kr.jalveren.iduscommon.v2.api.enums.PaymentType

abstract class AbstractOrder {

    @Json(name = "id")
    var id: Int? = null

    @Json(name = "status_cancel")
    var statusCancel: OrderCancelStatus? = null

    @Json(name = "lecture_title")
    var lectureTitle: String? = null

    /**
     * The payment amount is a Double, while the cancel status, purchase type and payment type
     * below are enums from the client and common API packages.
     */
    @Json(name = "price_payment")
    var pricePayment: Double? = null

    @Json(name = "play_message")
    var playMessage: String? = null

    @Json(name = "items")
    var items: List<OrderItem>? = null

    @Json(name = "lecture_id")
    var lectureId: Int? = null

    @Json(name = "status_cancel_label")
    var statusCancelLabel: String? = null

    @Json(name = "play_id")
    var playId: Int? = null

    /**
     * completed is held as a String rather than a Boolean.
     */
    @Json(name = "completed")
    var completed: String? = null

    @Json(name = "is_link_play")
    var isLinkPlay: Boolean? = null

    @Json(name = "is_link_prep")
    var isLinkPrep: Boolean? = null

    @Json(name = "type")
    var type: PurchaseOption? = null

    @Json(name = "type_pg")
    var typePg: PaymentType? = null
}
