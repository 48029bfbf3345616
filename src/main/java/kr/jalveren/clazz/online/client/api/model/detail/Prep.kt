/*
 * Prep item data, decoded from JSON by PrepJsonAdapter and made Parcelable through the parcelize
 * plugin so it can be passed between Android components; all eleven properties are nullable with
 * no defaults.
 */
package kr.jalveren.clazz.online.client.api.model.detail

import android.os.Parcelable
import json.Json
import json.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Prep(
  @Json(name = "id") val id: Int?,
  @Json(name = "price_origin") val priceOrigin: Float?,
  @Json(name = "price_sale") val priceSale: Float?,
  @Json(name = "name") val name: String?,
  @Json(name = "image_url") val imageUrl: String?,
  @Json(name = "description") val description: String?,
  @Json(name = "stock") val stock: Int?,
  @Json(name = "quota") val quota: Int?,
  @Json(name = "is_sale") val isSale: Boolean?,
  @Json(name = "sale_rate") val saleRate: Float?,
  @Json(name = "is_recommend") val isRecommend: Boolean?,
) : Parcelable
