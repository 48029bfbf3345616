/*
 * Request body pairing a required product id with a required list of options, serialized under
 * product_id and options.
 */
package kr.zalnobex.me.idus.api.model.base

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.product.OptionHandlerOption

@JsonClass(generateAdapter = true)
data class OptionHandlerRequest(
    @Json(name = "product_id")
    val productId: String,
    @Json(name = "options")
    val options: List<OptionHandlerOption>
)
