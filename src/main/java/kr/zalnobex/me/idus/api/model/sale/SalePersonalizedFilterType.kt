/*
 * Names two personalized filter kinds, FAVORITE and CART.
 */
package kr.zalnobex.me.idus.api.model.sale

import json.JsonClass

@JsonClass(generateAdapter = false)
public enum class SalePersonalizedFilterType {
  FAVORITE,
  CART,
}
