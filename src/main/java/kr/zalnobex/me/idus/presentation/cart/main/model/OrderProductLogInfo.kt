/*
 * Carries the same product log figures as CartOrderProductLogInfo, but the bundle id and bundle
 * flag default to null, so constructor calls and JSON input may omit them.
 */
package kr.zalnobex.me.idus.presentation.cart.main.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class OrderProductLogInfo(
    @Json(name = "product_uuid") val productUuid: String,
    @Json(name = "product_total_count") val productTotalCount: Int,
    @Json(name = "product_total_price") val productTotalPrice: Int,
    @Json(name = "bundle_benefit_id") val bundleId: Long? = null,
    @Json(name = "is_bundle_applicable") val isAppliedBundle: String? = null
) : Parcelable
