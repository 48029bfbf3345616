/*
 * A data class holding six optional sections, each of its own type. FriendInviteJsonAdapter reads
 * and writes them under the keys sec_1 to sec_6.
 */
package kr.zalnobex.me.idus.api.model.myinfo.friends

import un.f_2
import un.h_2
import kr.zalnobex.me.idus.v2.api.model.myinfo.friends.Section1
import kr.zalnobex.me.idus.v2.api.model.myinfo.friends.Section2
import kr.zalnobex.me.idus.v2.api.model.myinfo.friends.Section3
import kr.zalnobex.me.idus.v2.api.model.myinfo.friends.Section4
import kr.zalnobex.me.idus.v2.api.model.myinfo.friends.Section5
import kr.zalnobex.me.idus.v2.api.model.myinfo.friends.Section6

/**
 * Every section is nullable, so a payload that lacks any section key still builds a FriendInvite,
 * with null in that slot.
 */
@h_2(generateAdapter = true)
data class FriendInvite(
    @field:f_2(name = "sec_1")
    val section1: Section1?,

    @field:f_2(name = "sec_2")
    val section2: Section2?,

    @field:f_2(name = "sec_3")
    val section3: Section3?,

    @field:f_2(name = "sec_4")
    val section4: Section4?,

    @field:f_2(name = "sec_5")
    val section5: Section5?,

    @field:f_2(name = "sec_6")
    val section6: Section6?,
)
