package kr.zalnobex.me.idus.api.model.order.detail

import kr.zalnobex.me.idus.api.model.enums.OrderStateType
import moshi.Json
import moshi.JsonClass
import kr.zalnobex.me.idus.v2.api.model.order.detail.OrderStateInformation

/**
 * 주문 상태 변경에 대한 히스토리다.
 *
 * @property uuid 히스토리 고유 값.
 * @property created 생성시간.
 * @property modified 수정시간.
 * @property artistUuid 이 주문의 작가 uuid.
 * @property orderUuid 연결된 주문 uuid.
 * @property userUuid 주문을 생성한 사용자(구매자) uuid.
 * @property state 해당 순간 주문 상태.
 * @property stateInfo [OrderStateInformation].
 */
@JsonClass(generateAdapter = true)
data class OrderHistory(
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "created") val created: String?,
    @Json(name = "modified") val modified: String?,
    @Json(name = "oh_artistuuid") val artistUuid: String?,
    @Json(name = "oh_orderuuid") val orderUuid: String?,
    @Json(name = "oh_useruuid") val userUuid: String?,
    @Json(name = "oh_state") val state: OrderStateType?,
    @Json(name = "oh_info") val stateInfo: OrderStateInformation?
)
