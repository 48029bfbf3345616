/*
 * Model of one gift's detail: identifiers, state and badge, product name and image, the chosen
 * options, the order message, the available action buttons, shipping and order info, and the
 * cancel-request title and message. Each property maps to the key in its @Json annotation, so
 * cancelTitle is read from "cancel_request_title" and not from a key named after the property.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kr.jalveren.iduscommon.v2.api.model.badge.TextBadge
import kr.zalnobex.me.idus.v2.api.model.gift.OrderInfo
import kr.zalnobex.me.idus.v2.api.model.gift.ShipInfo

@JsonClass(generateAdapter = true)
data class Gift(
    @Json(name = "id")
    val id: String?,
    @Json(name = "state")
    val state: String?,
    @Json(name = "badge")
    val badge: TextBadge?,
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
)
