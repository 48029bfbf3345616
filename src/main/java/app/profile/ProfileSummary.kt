/*
 * Summarizes a member's profile. hasBadges and rankText are computed once, so rank 3 gives "3".
 */
package app.profile

import app.badge2.BadgeItem

class ProfileSummary(
    val memberSerial: Long,
    val rank: Int,
    val nickname: String,
    val joinedAt: Long,
    val badges: List<BadgeItem>,
) {
    val hasBadges: Boolean = badges.isNotEmpty()
    val rankText: String = rank.toString()
}
