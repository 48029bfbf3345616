/*
 * Describes one policy entry. Most of its text arrives as lists of DecoratedString pieces, while
 * policy_id and discount_charge stay plain strings, unlike the Float charge in Policy. All fields
 * are nullable, so absent keys yield null.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

@JsonClass(generateAdapter = true)
data class PolicyData(
    @Json(name = "policy_id")val policyId: String?,
    @Json(name = "discount_charge")val discountCharge: String?,
    @Json(name = "title")val title: List<DecoratedString>?,
    @Json(name = "price")val price: List<DecoratedString>?,
    @Json(name = "description")val description: List<DecoratedString>?,
    @Json(name = "button")val button: List<DecoratedString>?,
    @Json(name = "badge_label")val badgeLabel: List<DecoratedString>?
)
