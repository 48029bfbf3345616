/*
 * Holds a nullable bundle benefit id and a nullable BundleMessage, read from "bundle_benefit_id"
 * and "bundle_message".
 */
package kr.zalnobex.me.idus.api.model.order.refund

import kr.zalnobex.me.idus.api.model.order.BundleMessage

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class BundleInfoResponse(
    @f_2(name = "bundle_benefit_id")
    val bundleBenefitId: Long?,
    @f_2(name = "bundle_message")
    val bundleMessage: BundleMessage?
)
