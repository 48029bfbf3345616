package kr.zalnobex.me.idus.v2.api.model.order.cancel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError

/**
 * The error fields code, errorType, message and status come from AbstractError and are not
 * constructor parameters. The adapter assigns them after construction.
 */
@JsonClass(generateAdapter = true)
data class OrderCancelPreviewResponse(
    /** 취소 상품 목록 */
    @Json(name = "cancel_product_list")
    val productList: List<OrderCancelProductItem>?,
    /** 주문 결제 금액 정보 */
    @Json(name = "order_price_display")
    val orderPrice: OrderCancelPriceItem?,
    /** 차감 금액 정보 */
    @Json(name = "subtraction_display")
    val subtraction: OrderCancelPriceItem?,
    /** 취소 예상 금액 정보 */
    @Json(name = "estimation_display")
    val estimation: OrderCancelPriceItem?,
    /** 주문 취소 정책 문구 */
    @Json(name = "policy_text_list")
    val policyTexts: List<String>?,
) : AbstractError()
