/*
 * Holds one product option that is read from and written to JSON under snake_case keys.
 * optionPrice is a Long and optionIndex is an Int, and every field is non-null.
 */
package kr.zalnobex.me.idus.v2.presentation.cart.option.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Option(

  @param:Json(name = "option_uuid")
  val optionUuid: String,

  @param:Json(name = "option_title")
  val optionTitle: String,

  @param:Json(name = "option_name")
  val optionName: String,

  @param:Json(name = "option_price")
  val optionPrice: Long,

  @param:Json(name = "option_index")
  val optionIndex: Int,
)
