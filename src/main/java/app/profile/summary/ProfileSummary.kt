/*
 * Profile header data that keeps just two of the given profileBadges; hasBadges checks the
 * separate badges list.
 */
package app.profile.summary

import app.badge2.BadgeItem
import app.bookmark.SearchResultViewModel

class ProfileSummary(
    val rank: Int,
    val timestamp: Long,
    val nickname: String?,
    val imageUrl: String?,
    val bio: String?,
    val location: String?,
    val website: String?,
    val level: Int?,
    val verified: Boolean,
    profileBadges: ArrayList<ProfileBadge>,
    val badges: List<BadgeItem>,
    val stats: SearchResultViewModel?,
) {
    val hasBadges: Boolean = badges.isNotEmpty()
    /**
     * Fixed at construction: with one badge, pinnedBadge gets it and lastBadge is null; with none,
     * both are null.
     */
    val pinnedBadge: ProfileBadge? = profileBadges.getOrNull(0)
    val lastBadge: ProfileBadge? = profileBadges.getOrNull(1)
}
