/*
 * Describes the texts of an affiliate popup: a title and subtitle for its active state and a title
 * for its inactive state, each a nullable list of DecoratedString.
 */
package kr.zalnobex.me.idus.api.model.share

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.base.DecoratedString

@JsonClass(generateAdapter = true)
data class AffiliatePopupMessage(

        /**
         * 활성화 popup 제목
         */
        @Json(name = "activation_title")
        val activeTitle: List<DecoratedString>?,

        /**
         * 활성화 popup 서브 텍스트
         */
        @Json(name = "activation_subtitle")
        val activeSubtitle: List<DecoratedString>?,

        /**
         * 비활성화 popup 제목
         */
        @Json(name = "deactivation_title")
        val inActiveTitle: List<DecoratedString>?

)
