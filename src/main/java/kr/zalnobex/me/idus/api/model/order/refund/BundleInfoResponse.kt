package kr.zalnobex.me.idus.api.model.order.refund

import kr.zalnobex.me.idus.api.model.order.BundleMessage

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BundleInfoResponse(
    @Json(name = "bundle_benefit_id")
    val bundleBenefitId: Long?,
    @Json(name = "bundle_message")
    val bundleMessage: BundleMessage?
)
