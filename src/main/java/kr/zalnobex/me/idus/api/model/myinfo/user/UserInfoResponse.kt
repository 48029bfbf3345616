package kr.zalnobex.me.idus.api.model.myinfo.user

import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryRewardBanner
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each part of the response may be absent; callers must handle a null userInfo, authInfo, banner
 * or messages.
 */
@JsonClass(generateAdapter = true)
data class UserInfoResponse(
    @Json(name = "user_info")
    val userInfo: UserInfo?,
    @Json(name = "auth_info")
    val authInfo: AuthInfo?,
    @Json(name = "banner_info")
    val banner: List<AnniversaryRewardBanner>?,
    @Json(name = "messages")
    val messages: Message?
)
