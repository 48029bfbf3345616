/*
 * Holds one subscription plan as the API returns it: its kind, title and description texts,
 * prices, sale rate, length in days with a label, lecture count and tooltip. Moshi maps each
 * property from its snake_case JSON key, and every property is optional with a null default. Being
 * Parcelable, an instance can travel in a Bundle or Intent.
 */
package kr.jalveren.clazz.online.client.api.model.subscription

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.clazz.online.client.api.enums.SubscriptionType
import kotlinx.parcelize.Parcelize

/**
 * Moshi looks up SubscriptionItemJsonAdapter by name for this class.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class SubscriptionItem(
    @Json(name = "id")
    val id: Long? = null,
    @Json(name = "type")
    val type: SubscriptionType? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "is_recommend")
    val isRecommend: Boolean? = null,
    @Json(name = "price_origin")
    val originPrice: Long? = null,
    @Json(name = "price_sale")
    val salesPrice: Long? = null,
    @Json(name = "price_monthly")
    val monthlyPrice: Long? = null,
    @Json(name = "sale_rate")
    val saleRate: Int? = null,
    @Json(name = "days")
    val days: Int? = null,
    @Json(name = "days_label")
    val daysLabel: String? = null,
    @Json(name = "count_lecture")
    val lectureCount: Int? = null,
    @Json(name = "tooltip")
    val tooltip: String? = null,
) : Parcelable
