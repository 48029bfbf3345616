/*
 * Holds one set of address results as a nullable list plus nullable total and current integers,
 * and inherits error fields from AbstractError.
 */
package kr.zalnobex.me.idus.api.model.address

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError

@JsonClass(generateAdapter = true)
data class AddressResponse(
	@Json(name = "items") val items: List<AddressInfo>?,
	@Json(name = "total") val total: Int?,
	@Json(name = "current") val current: Int?,

	) : AbstractError()
