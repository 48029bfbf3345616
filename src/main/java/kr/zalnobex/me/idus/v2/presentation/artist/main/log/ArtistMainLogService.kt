/*
 * Turns the artist page's click and impression events into Kinesis log records for a single
 * artist, and every record carries that artist's uuid as artist_uuid. The owning activity is
 * handed to the lifecycle-aware base class, and both lifecycle checks read one fixed flag.
 * logEvent dispatches on the event's runtime type, mapping each event to a page, section, object
 * name and properties before calling KinesisLogger.log. Impression events are forwarded to
 * logImpression, which covers unfollow alerts, the follow coupon and the share payback coupon
 * count.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.main.log

import app.coupon10.CouponResult // the share payback coupon click (listed app.artist.tracking.ArtistProfileTracker)
import app.coupon10.CouponStatus // the share payback impression
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.jalveren.iduscommon.v2.ui.enums.ActiveType
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import ok.ImpressionLog as ImpressionEvent
import ok.LogEvent
import app.artist.follow.UnfollowConfirmed as UnfollowEvent
import app.artist.share.ShareClick
import app.artist.main.ArtistMainEvent as ArtistProfileEvent // the artist page's taps
import yr.CouponImpression
import app.artist.main.UnfollowAlertImpression as UnfollowAlert

/**
 * Both constructor values are fixed for the instance's lifetime, so one instance logs for one
 * artist only, and another artist needs its own instance.
 */
class ArtistMainLogService(
    lifecycleOwner: ArtistMainActivity,
    private val artistUuid: String
) :
    AbsLifeCycleAwareLogService(lifecycleOwner) {
    val sendsLifeCycleLog: Boolean = true
    val sendsEventLog: Boolean = true

    /**
     * Create and resume logging both read sendsLifeCycleLog, which is constant true, so the two
     * checks can only change together.
     */
    override fun isCreateLogEnabled(): Boolean = sendsLifeCycleLog

    override fun isResumeLogEnabled(): Boolean = sendsLifeCycleLog

    override fun logEvent(event: LogEvent) {
        // This when is a statement with no else, so an event of any other type is skipped without
        // a log. Branches are tested top to bottom, and the first matching type wins.
        when (event) {
            is ArtistProfileEvent.MessageClick -> { // the floating message button on a tab
                // Only PROFILE and FEED map to a page. Any other tab yields null, so the let block
                // is skipped and a message click on that tab leaves no record.
                when (event.tab) {
                    ArtistMainTabs.PROFILE -> PageName.artist_profile
                    ArtistMainTabs.FEED -> PageName.artist_story // the story tab
                    else -> null
                }?.let {
                    KinesisLogger.log(
                        pageName = it,
                        section = Section.floating,
                        eventName = EventName.CLICK,
                        objectName = Object.artist_message.name,
                        stringProps = mapOf(
                            PropertyKey.artist_uuid to
                            artistUuid
                        )
                    )
                }
            }
            is ArtistProfileEvent.TopFollowClick -> {
                // 팔로우 해제(false)일 때만 기록하지 않는다
                if (event.followed != false) {
                    // followed is true or null here. True is sent as the name of
                    // toActiveType(true), while null gives a null action that is still logged with
                    // the click.
                    val action = event.followed?.let { KinesisLogger.toActiveType(it) }?.name
                    KinesisLogger.log(
                        pageName = PageName.artist_profile,
                        eventName = EventName.CLICK,
                        objectName = Object.follow_artist.name,
                        section = Section.top_navigation,
                        stringProps = mapOf(PropertyKey.artist_uuid to artistUuid, PropertyKey.action to action)
                    )
                }
            }
            is ArtistProfileEvent.HomeClick -> {
                // Home and cart clicks share the page and the top_navigation section and differ
                // only in the object name.
                KinesisLogger.log(
                    pageName = PageName.artist_profile,
                    section = Section.top_navigation,
                    eventName = EventName.CLICK,
                    objectName = Object.home.name,
                    stringProps = mapOf(PropertyKey.artist_uuid to artistUuid)
                )
            }
            is ArtistProfileEvent.CartClick -> {
                KinesisLogger.log(
                    pageName = PageName.artist_profile,
                    section = Section.top_navigation,
                    eventName = EventName.CLICK,
                    objectName = Object.cart.name,
                    stringProps = mapOf(PropertyKey.artist_uuid to artistUuid)
                )
            }
            is ArtistProfileEvent.QuickProfile.ProfileFollowClick -> {
                // 팔로우 해제(false)일 때만 기록하지 않는다
                if (event.followed != false) {
                    // Same rule as the top-navigation follow click, but under the quick_profile
                    // section: true sends the converted action name, and null sends a null action.
                    val action = event.followed?.let { KinesisLogger.toActiveType(it) }?.name
                    KinesisLogger.log(
                        pageName = PageName.artist_profile,
                        eventName = EventName.CLICK,
                        objectName = Object.follow_artist.name,
                        section = Section.quick_profile,
                        stringProps = mapOf(PropertyKey.artist_uuid to artistUuid, PropertyKey.action to action)
                    )
                }
            }
            is ArtistProfileEvent.SupportClick -> {
                KinesisLogger.log(
                    pageName = PageName.artist_profile,
                    eventName = EventName.CLICK,
                    objectName = Object.support_artist.name,
                    section = Section.quick_profile,
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to
                        artistUuid
                    )
                )
            }
            is ArtistProfileEvent.Coupon.CouponFollowClick -> {
                // Unlike the other follow clicks, the action is chosen directly here:
                // ActiveType.on when the user was not already following, otherwise null. The
                // coupon id goes into numberProps rather than stringProps.
                KinesisLogger.log(
                    pageName = PageName.artist_profile,
                    eventName = EventName.CLICK,
                    objectName = Object.follow_artist.name,
                    section = Section.artist_coupon,
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to artistUuid,
                        PropertyKey.action to if (!event.alreadyFollowing) ActiveType.on.name else null
                    ),
                    numberProps = mapOf(PropertyKey.coupon_id to event.couponId)
                )
            }
            is ShareClick -> {
                KinesisLogger.log(
                    pageName = PageName.artist_profile,
                    eventName = EventName.CLICK,
                    section = Section.quick_profile,
                    objectName = Object.share.name,
                    stringProps = mapOf(PropertyKey.artist_uuid to artistUuid)
                )
            }
            is UnfollowEvent -> {
                // A confirmed unfollow always records action off and, unlike the other
                // follow_artist records, passes no section.
                KinesisLogger.log(
                    pageName = PageName.artist_profile,
                    eventName = EventName.CLICK,
                    objectName = Object.follow_artist.name,
                    stringProps = mapOf(PropertyKey.artist_uuid to artistUuid, PropertyKey.action to ActiveType.off.name)
                )
            }
            is CouponResult.AffiliateCouponResult -> {
                // The object name comes from the coupon's text rather than an Object constant.
                // objectType marks it as a coupon id, and the share_payback label groups it with
                // the coupon count impression.
                KinesisLogger.log(
                    pageName = PageName.artist_profile,
                    eventName = EventName.CLICK,
                    section = Section.bottomsheet,
                    objectName = event.affiliateCoupon.text.toString(), // the coupon, as the listed tracker sends it
                    objectType = ObjectType.coupon_id,
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to
                        artistUuid
                    ),
                    logLabel = LogLabel.share_payback
                )
            }
            is ImpressionEvent -> logImpression(event)
        }
    }

    /**
     * Public, so impressions can be logged directly as well as through logEvent. Like logEvent, it
     * skips any type no branch matches.
     */
    fun logImpression(event: ImpressionEvent) {
        when (event) {
            is UnfollowAlert -> {
                // This when is used as an expression with no else, so it compiles only while these
                // two cases cover UnfollowAlert. A new subtype needs a section mapping here.
                val section = when (event) {
                    is UnfollowAlert.FromQuickProfile -> Section.quick_profile
                    is UnfollowAlert.FromTopNavigation -> Section.top_navigation
                }

                KinesisLogger.log(
                    pageName = PageName.artist_profile,
                    eventName = EventName.IMPRESSION,
                    section = section,
                    objectName = Object.unfollow_alert.name,
                    stringProps = mapOf(PropertyKey.artist_uuid to artistUuid)
                )
            }
            is CouponImpression -> {
                KinesisLogger.log(
                    pageName = PageName.artist_profile,
                    eventName = EventName.IMPRESSION,
                    section = Section.artist_coupon,
                    objectName = Object.follow_coupon.name,
                    stringProps = mapOf(PropertyKey.artist_uuid to artistUuid)
                )
            }
            is CouponStatus.CouponCount -> {
                // The count is converted to a string and sent under the coupon_id key in
                // stringProps, whereas CouponFollowClick sends its coupon id in numberProps.
                KinesisLogger.log(
                    pageName = PageName.artist_profile,
                    eventName = EventName.IMPRESSION,
                    section = Section.bottomsheet,
                    logLabel = LogLabel.share_payback,
                    objectName = Object.share_payback.name,
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to artistUuid,
                        PropertyKey.coupon_id to event.count.toString()
                    )
                )
            }
        }
    }

    interface ArtistMainLogMarker
}
