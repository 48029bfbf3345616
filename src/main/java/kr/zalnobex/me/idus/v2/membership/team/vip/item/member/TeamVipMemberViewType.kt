package kr.zalnobex.me.idus.v2.membership.team.vip.item.member

/**
 * MEMBER marks an occupied member row; SLOT marks an empty place in the team.
 */
enum class TeamVipMemberViewType {
    MEMBER, // 멤버 아이템
    SLOT    // 빈 슬롯 아이템
}
