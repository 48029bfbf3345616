/*
 * Turns click and impression events from the artist profile screen into analytics logEvent calls.
 * Every call carries the constructor's artistUuid under PropertyKey.artist_uuid. onEvent handles
 * UiEvent clicks and onBaseEvent handles BaseEvent impressions. Both pick a branch by event type
 * in a when, and any type not listed there is dropped without logging. Two flags let the loyalty
 * banner and notice impressions log only once each until onPause clears the flags.
 */
package app.artist.tracking

import analytics.logEvent
import analytics.toActiveType
import androidx.lifecycle.x_2
import app.artist.follow.UnfollowConfirmed
import app.artist.main.ArtistMainEvent
import app.artist.main.CyreNixImpression
import app.artist.main.LoyaltyBannerImpression
import app.artist.main.UnfollowAlertImpression
import app.artist.share.ShareClick
import app.coupon10.CouponResult
import app.coupon10.CouponStatus
import app.logging2.BaseLogObserver
import app.result5.BaseEvent
import app.result5.UiEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs

/**
 * artistUuid is fixed for the tracker's lifetime, so a different artist needs a new tracker, which
 * the Factory below creates.
 */
class ArtistProfileTracker(
    lifecycle: x_2,
    val artistUuid: String
) : BaseLogObserver(lifecycle) {

    /**
     * Set by the first LoyaltyBannerImpression so later ones are not logged. onPause clears it, so
     * the first impression after a pause logs again.
     */
    var loyaltyBannerShown = false
    /**
     * The same one-shot guard for CyreNixImpression. Its log uses objectName artist_notice, the
     * same name that NoticeClick logs for its click.
     */
    var cyreNixShown = false

    override val isExposureEnabled = true
    override val isClickEnabled = true

    /**
     * Handles click-type events. A UiEvent that matches no branch falls through the when and
     * nothing is logged.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is ArtistMainEvent.TopFollowClick -> {
                // Logs when followed is true or null, and skips when it is false. With null, the
                // safe calls also leave action null. Follow-off is logged separately, from
                // UnfollowConfirmed with action off.
                if (event.followed != false) {
                    logEvent(
                        pageName = PageName.artist_profile,
                        section = Section.top_navigation,
                        eventName = EventName.CLICK,
                        objectName = "follow_artist",
                        stringProps = mapOf(
                            PropertyKey.artist_uuid to artistUuid,
                            PropertyKey.action to event.followed?.toActiveType()?.name
                        )
                    )
                }
            }
            is ArtistMainEvent.HomeClick -> {
                logEvent(
                    pageName = PageName.artist_profile,
                    section = Section.top_navigation,
                    eventName = EventName.CLICK,
                    objectName = "home",
                    stringProps = mapOf(PropertyKey.artist_uuid to artistUuid),
                )
            }
            is ArtistMainEvent.CartClick -> {
                logEvent(
                    pageName = PageName.artist_profile,
                    section = Section.top_navigation,
                    eventName = EventName.CLICK,
                    objectName = "cart",
                    stringProps = mapOf(PropertyKey.artist_uuid to artistUuid),
                )
            }
            is ArtistMainEvent.QuickProfile.ProfileFollowClick -> {
                // Same rule as the top navigation follow: true or null logs, false does not.
                if (event.followed != false) {
                    logEvent(
                        pageName = PageName.artist_profile,
                        section = Section.quick_profile,
                        eventName = EventName.CLICK,
                        objectName = "follow_artist",
                        stringProps = mapOf(
                            PropertyKey.artist_uuid to artistUuid,
                            PropertyKey.action to event.followed?.toActiveType()?.name
                        ),
                    )
                }
            }
            is ArtistMainEvent.SupportClick -> {
                logEvent(
                    pageName = PageName.artist_profile,
                    section = Section.quick_profile,
                    eventName = EventName.CLICK,
                    objectName = "support_artist",
                    stringProps = mapOf(PropertyKey.artist_uuid to artistUuid)
                )
            }
            is ShareClick -> {
                logEvent(
                    pageName = PageName.artist_profile,
                    section = Section.quick_profile,
                    eventName = EventName.CLICK,
                    objectName = "share",
                    stringProps = mapOf(PropertyKey.artist_uuid to artistUuid)
                )
            }
            is ArtistMainEvent.Coupon.CouponFollowClick -> {
                // Action is "on" only when the user was not already following, otherwise null. The
                // coupon id goes into numberProps, not stringProps.
                logEvent(
                    pageName = PageName.artist_profile,
                    section = Section.artist_coupon,
                    eventName = EventName.CLICK,
                    objectName = "follow_artist",
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to artistUuid,
                        PropertyKey.action to if (!event.alreadyFollowing) "on" else null
                    ),
                    numberProps = mapOf(PropertyKey.coupon_id to event.couponId)
                )
            }
            is UnfollowConfirmed -> {
                // No section argument is passed here, so logEvent's default for section applies.
                // The action is always the literal "off".
                logEvent(
                    pageName = PageName.artist_profile,
                    eventName = EventName.CLICK,
                    objectName = "follow_artist",
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to artistUuid,
                        PropertyKey.action to "off"
                    )
                )
            }
            is ArtistMainEvent.MessageClick -> {
                // The tab picks the page. FEED maps to artist_story and PROFILE to artist_profile.
                // Any other tab gives null, and the let below then skips logging.
                val pageName = when (event.tab) {
                    ArtistMainTabs.FEED -> PageName.artist_story
                    ArtistMainTabs.PROFILE -> PageName.artist_profile
                    else -> null
                }
                pageName?.let {
                    logEvent(
                        pageName = it,
                        section = Section.floating,
                        eventName = EventName.CLICK,
                        objectName = "artist_message",
                        stringProps = mapOf(PropertyKey.artist_uuid to artistUuid),
                    )
                }
            }
            is CouponResult.AffiliateCouponResult -> {
                // The coupon's text is sent as objectName, stringified, with ObjectType.coupon_id
                // and the share_payback label.
                val couponCount = event.affiliateCoupon.text
                logEvent(
                    pageName = PageName.artist_profile,
                    eventName = EventName.CLICK,
                    objectName = couponCount.toString(),
                    section = Section.bottomsheet,
                    objectType = ObjectType.coupon_id,
                    stringProps = mapOf(PropertyKey.artist_uuid to artistUuid),
                    logLabel = LogLabel.share_payback,
                )
            }
            is ArtistMainEvent.LoyaltyBannerClick -> {
                logEvent(
                    pageName = PageName.artist_profile,
                    section = Section.quick_profile,
                    eventName = EventName.CLICK,
                    objectName = "loyalty_banner",
                    stringProps = mapOf(PropertyKey.artist_uuid to artistUuid)
                )
            }
            is ArtistMainEvent.NoticeClick -> {
                logEvent(
                    pageName = PageName.artist_profile,
                    section = Section.quick_profile,
                    eventName = EventName.CLICK,
                    objectName = "artist_notice",
                    stringProps = mapOf(PropertyKey.artist_uuid to artistUuid)
                )
            }
        }
    }

    /**
     * Handles impression-type events. A BaseEvent that matches no branch is ignored.
     */
    override fun onBaseEvent(event: BaseEvent) {
        when (event) {
            is UnfollowAlertImpression -> {
                // Section follows the alert's origin. The inner when is used as an expression with
                // no else, so it compiles only if these two subtypes cover every
                // UnfollowAlertImpression.
                logEvent(
                    pageName = PageName.artist_profile,
                    section = when (event) {
                        is UnfollowAlertImpression.FromQuickProfile -> Section.quick_profile
                        is UnfollowAlertImpression.FromTopNavigation -> Section.top_navigation
                    },
                    eventName = EventName.IMPRESSION,
                    objectName = "unfollow_alert",
                    stringProps = mapOf(PropertyKey.artist_uuid to artistUuid),
                )
            }
            is LoyaltyBannerImpression -> {
                // One-shot check: the flag is set before logging, so a repeat impression before
                // onPause is skipped.
                if (!loyaltyBannerShown) {
                    loyaltyBannerShown = true
                    logEvent(
                        pageName = PageName.artist_profile,
                        section = Section.quick_profile,
                        eventName = EventName.IMPRESSION,
                        objectName = "loyalty_banner",
                        stringProps = mapOf(PropertyKey.artist_uuid to artistUuid)
                    )
                }
            }
            is CyreNixImpression -> {
                if (!cyreNixShown) {
                    cyreNixShown = true
                    logEvent(
                        pageName = PageName.artist_profile,
                        section = Section.quick_profile,
                        eventName = EventName.IMPRESSION,
                        objectName = "artist_notice",
                        stringProps = mapOf(PropertyKey.artist_uuid to artistUuid)
                    )
                }
            }
            is CouponStatus.CouponCount -> {
                // Here the count is stored as a string under coupon_id, whereas
                // AffiliateCouponResult puts its coupon text in objectName.
                logEvent(
                    pageName = PageName.artist_profile,
                    section = Section.bottomsheet,
                    eventName = EventName.IMPRESSION,
                    objectName = "share_payback",
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to artistUuid,
                        PropertyKey.coupon_id to event.count.toString()
                    ),
                    logLabel = LogLabel.share_payback,
                )
            }
        }
    }

    /**
     * Runs the base pause handling first, then clears both one-shot flags. The next banner or
     * notice impression after this pause is logged again.
     */
    override fun onPause() {
        super.onPause()
        loyaltyBannerShown = false
        cyreNixShown = false
    }

    /**
     * Lets a caller build a tracker for a given x_2 lifecycle and artist UUID.
     */
    interface Factory {
        fun create(lifecycle: x_2, artistUuid: String): ArtistProfileTracker
    }
}
