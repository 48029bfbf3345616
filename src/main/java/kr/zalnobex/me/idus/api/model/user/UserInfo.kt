/*
 * Holds a user's id, membership flag and level, all nullable when missing.
 */
package kr.zalnobex.me.idus.api.model.user

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class UserInfo(
  @f_2(name = "id") val id: String?,
  @f_2(name = "membership_active") val isMembershipActive: Boolean?,
  @f_2(name = "level") val level: String?,
)
