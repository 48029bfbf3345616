/*
 * Holds one gift's detail: ids, state and badge, product data, chosen options, buttons, shipping
 * and order info, cancel-request texts and ship-date fields. Its generated adapter reads each
 * field from the snake_case key named in its Json annotation. Every field is nullable, and the
 * last four default to null, so callers may leave them out.
 */
package kr.zalnobex.me.idus.api.model.gift.detail

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.badge.TextBadge
import kr.zalnobex.me.idus.v2.api.model.gift.OrderInfo
import kr.zalnobex.me.idus.v2.api.model.gift.ShipInfo
import kr.zalnobex.me.idus.v2.api.model.gift.detail.Option

/**
 * Some Kotlin names differ from their keys: cancelTitle reads cancel_request_title, cancelMessage
 * reads cancel_request_message, and shipDateTypeStr reads desired_ship_date_type.
 */
@JsonClass(generateAdapter = true)
data class Gift(
    @Json(name = "id")
    val id: String?,
    @Json(name = "state")
    val state: String?,
    @Json(name = "badge")
    val badge: TextBadge?,
    @Json(name = "order_uuid")
    val orderUuid: String?,
    @Json(name = "category_uuid")
    val categoryUuid: String?,
    @Json(name = "product_uuid")
    val productUuid: String?,
    @Json(name = "product_name")
    val productName: String?,
    @Json(name = "product_image")
    val productImage: String?,
    @Json(name = "option_list")
    val optionList: List<Option>?,
    @Json(name = "order_message")
    val orderMessage: String?,
    @Json(name = "buttons")
    val buttons: GiftDetailButtons?,
    @Json(name = "ship")
    val ship: ShipInfo?,
    @Json(name = "order")
    val order: OrderInfo?,
    @Json(name = "cancel_request_title")
    val cancelTitle: String?,
    @Json(name = "cancel_request_message")
    val cancelMessage: String?,
    @Json(name = "desired_ship_date_type")
    val shipDateTypeStr: String?,
    @Json(name = "ship_date_label")
    val shipDateLabel: String?,
    /** The gift's order-state line shown above its buttons in the sent gift detail. */
    @Json(name = "status_text")
    val statusText: String? = null,
    /** The gift code that the gift's log info and ship-info button carry. */
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "price")
    val price: String? = null,
    @Json(name = "quantity")
    val quantity: String? = null,
)
