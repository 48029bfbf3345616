/*
 * Holds one user's profile as seven nullable strings; UserInfoJsonAdapter maps them to keys such
 * as uuid, user_name and cellphone, and a missing key leaves null.
 */
package kr.zalnobex.me.idus.api.model.myinfo.user

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class UserInfo(
    @f_2(name = "id")
    val id: String?,
    @f_2(name = "uuid")
    val userUuid: String?,
    @f_2(name = "user_name")
    val name: String?,
    @f_2(name = "cellphone")
    val phoneNumber: String?,
    @f_2(name = "email")
    val email: String?,
    @f_2(name = "birth")
    val birth: String?,
    @f_2(name = "gender")
    val gender: String?
)
