/*
 * Moshi model for an affiliate popup: three nullable lists of decorated strings, read from the
 * activation_title, activation_subtitle and deactivation_title keys.
 */
package kr.jalveren.iduscommon.v2.api.model.share

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

@JsonClass(generateAdapter = true)
data class AffiliatePopupMessage(
    @Json(name = "activation_title")
    val activeTitle: List<DecoratedString?>?,

    @Json(name = "activation_subtitle")
    val activeSubtitle: List<DecoratedString?>?,

    @Json(name = "deactivation_title")
    val inActiveTitle: List<DecoratedString?>?,


    )
