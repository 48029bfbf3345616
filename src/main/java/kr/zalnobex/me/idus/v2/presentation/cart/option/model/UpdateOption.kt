/*
 * Holds an option update for a cart item: the option name text, item count, total option price and
 * the list of Option entries, mapped to sbop_ keys.
 */
package kr.zalnobex.me.idus.v2.presentation.cart.option.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateOption(

  @param:Json(name = "sbop_name")
  val optionNames: String,

  @param:Json(name = "sbop_itemcount")
  val itemCount: Int,

  @param:Json(name = "sbop_opttotalprice")
  val optionTotalPrice: Long,

  @param:Json(name = "sbop_itemlist")
  val options: List<Option>,
)
