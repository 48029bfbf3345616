package events

import kr.zalnobex.me.idus.api.model.membership.MembershipBanner

/**
 * Posted on the event bus when the user's membership changed (ended) so that the screens showing the membership
 * banner load it again; [banner] is the new banner when the poster has it, else null.
 */
data class MyBannersUpdated(val banner: MembershipBanner?)
