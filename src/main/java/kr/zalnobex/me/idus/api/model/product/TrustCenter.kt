package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The link to the trust centre page shown on a product.
 */
@JsonClass(generateAdapter = true)
data class TrustCenter(
    @Json(name = "app_url") val appUrl: String?
)
