package kr.zalnobex.me.idus.api.model.giftcard.checkout

import jsonkit.Json
import jsonkit.JsonClass

/**
 * 사용자 정보를 담는 데이터 클래스입니다.
 *
 * @property userName 사용자 이름
 * @property phoneNumber 휴대폰 번호
 */
@JsonClass(generateAdapter = true)
data class UserInfo(
    @Json(name = "user_name") val userName: String?,
    @Json(name = "cellphone") val phoneNumber: String?,
)
