/*
 * Carries one cart product's log figures (UUID, total count and total price) plus a nullable
 * bundle id and bundle flag, mapped to snake_case JSON keys and parcelable.
 */
package kr.zalnobex.me.idus.presentation.cart.main.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class CartOrderProductLogInfo(
    @Json(name = "product_uuid") val productUuid: String,
    @Json(name = "product_total_count") val productTotalCount: Int,
    @Json(name = "product_total_price") val productTotalPrice: Int,
    @Json(name = "bundle_benefit_id") val bundleId: Long?,
    @Json(name = "is_bundle_applicable") val isAppliedBundle: String?
) : Parcelable
