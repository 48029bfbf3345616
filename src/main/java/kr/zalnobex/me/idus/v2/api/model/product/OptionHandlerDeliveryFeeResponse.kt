/*
 * Wraps the option_message list of DecoratedString lines; the list is null when the key is absent.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

@JsonClass(generateAdapter = true)
data class OptionHandlerDeliveryFeeResponse(
    @Json(name = "option_message")
    val optionMessages: List<DecoratedString>?
)
