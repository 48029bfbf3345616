/*
 * Groups the user info, auth info, a list of AnniversaryRewardBanner entries read from
 * banner_info, and messages into one response; every part is nullable, so a missing key leaves
 * null.
 */
package kr.zalnobex.me.idus.api.model.myinfo.user

import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryRewardBanner
import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class UserInfoResponse(
    @f_2(name = "user_info")
    val userInfo: UserInfo?,
    @f_2(name = "auth_info")
    val authInfo: AuthInfo?,
    @f_2(name = "banner_info")
    val banner: List<AnniversaryRewardBanner>?,
    @f_2(name = "messages")
    val messages: Message?
)
