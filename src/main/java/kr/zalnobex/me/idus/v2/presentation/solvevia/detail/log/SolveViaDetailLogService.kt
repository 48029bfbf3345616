/*
 * Turns click events from the weekly artist detail screen into Kinesis click records. The
 * lifecycle-aware base class passes UI events to logEvent. logEvent matches each known event type
 * to one KinesisLogger.log call under the weekly_artist_detail page. Every record is tagged with
 * the articleId given at construction, as weekly_artist_id. Event types that match no branch
 * produce no record.
 */
package kr.zalnobex.me.idus.v2.presentation.solvevia.detail.log

import couponsheet.CouponBottomSheetEvent
import extensions.toActiveString
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.jalveren.iduscommon.v2.ui.enums.ActiveType
import kr.zalnobex.me.idus.presentation.solvevia.detail.view.SolveViaDetailActivity
import favorite.FavoriteEvents
import session.UserSession
import topnavigation.TopNavEvent
import uievent.UiEvent
import weeklyartistevent.SolveViaDetailEvent

class SolveViaDetailLogService(
    lifecycleOwner: SolveViaDetailActivity,
    private val articleId: String,
) : AbsLifeCycleAwareLogService(
    lifecycleOwner = lifecycleOwner,
) {

    /**
     * Each branch differs only in section, object name and extra properties. A new tracked click
     * needs its own branch here, because the else arm drops every event not listed.
     */
    override fun logEvent(event: UiEvent) {
        when (event) {
            is SolveViaDetailEvent.ArtistFollowEvents.FollowClick -> {
                // The action is null when isFollow is null. Otherwise it is the ActiveType that
                // KinesisLogger.toActiveType maps the flag to, logged by its enum name.
                KinesisLogger.log(
                    pageName = PageName.weekly_artist_detail,
                    eventName = EventName.CLICK,
                    section = Section.top_navigation,
                    objectName = Object.follow_artist.name,
                    stringProps = mapOf(
                        PropertyKey.weekly_artist_id to articleId,
                        PropertyKey.artist_uuid to event.artistUuid,
                        PropertyKey.action to event.isFollow?.let { KinesisLogger.toActiveType(it) }?.name,
                    )
                )
            }

            is SolveViaDetailEvent.CtaEvents.FollowClickLog -> {
                // Although the event is a follow click from the CTA section, it is recorded with
                // the artist_home object and keyed by the event's artistUuid.
                KinesisLogger.log(
                    pageName = PageName.weekly_artist_detail,
                    eventName = EventName.CLICK,
                    section = Section.cta_section,
                    objectName = Object.artist_home.name,
                    stringProps = mapOf(
                        PropertyKey.weekly_artist_id to articleId,
                        PropertyKey.artist_uuid to event.artistUuid,
                    )
                )
            }

            is SolveViaDetailEvent.ProductListClick -> {
                // The floating product list button is logged with the article and artist only,
                // with no product key.
                KinesisLogger.log(
                    pageName = PageName.weekly_artist_detail,
                    eventName = EventName.CLICK,
                    section = Section.floating,
                    objectName = Object.product_list.name,
                    stringProps = mapOf(
                        PropertyKey.weekly_artist_id to articleId,
                        PropertyKey.artist_uuid to event.artistUuid,
                    )
                )
            }

            is FavoriteEvents.ProductClick -> {
                // Here the object name is the product's own uuid, with objectType product_uuid,
                // instead of a fixed Object name. A missing artistUuid is logged as an empty
                // string rather than null.
                KinesisLogger.log(
                    pageName = PageName.weekly_artist_detail,
                    eventName = EventName.CLICK,
                    section = Section.bottomsheet,
                    objectName = event.item.product.uuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = mapOf(
                        PropertyKey.weekly_artist_id to articleId,
                        PropertyKey.artist_uuid to event.item.product.artistUuid.orEmpty()
                    )
                )
            }

            is CouponBottomSheetEvent.FollowClick -> {
                // For signed-in users the coupon sheet's follow is always recorded as
                // ActiveType.on, and when not logged in the action is null. The coupon id goes
                // into numberProps, not stringProps.
                KinesisLogger.log(
                    pageName = PageName.weekly_artist_detail,
                    eventName = EventName.CLICK,
                    section = Section.bottomsheet,
                    objectName = Object.follow_artist.name,
                    stringProps = mapOf(
                        PropertyKey.weekly_artist_id to articleId,
                        PropertyKey.artist_uuid to event.artistUuid,
                        PropertyKey.action to ActiveType.on.name.takeUnless { UserSession.isNotLoggedIn() },
                    ),
                    numberProps = mapOf(
                        PropertyKey.coupon_id to event.couponId
                    )
                )
            }

            is FavoriteEvents.FavoriteClick -> {
                // Negating favoriteState.value gives the target state, so a product that is
                // currently favorited (true) logs the string for false. As with the coupon follow,
                // the action becomes null when the user is not logged in.
                KinesisLogger.log(
                    pageName = PageName.weekly_artist_detail,
                    eventName = EventName.CLICK,
                    section = Section.bottomsheet,
                    objectName = Object.add_to_favorite.name,
                    stringProps = mapOf(
                        PropertyKey.weekly_artist_id to articleId,
                        PropertyKey.product_uuid to event.item.product.uuid,
                        // Logs the state the favorite toggles to
                        PropertyKey.action to (!event.item.favoriteState.value).toActiveString()
                            .takeUnless { UserSession.isNotLoggedIn() },
                    )
                )
            }

            is TopNavEvent.ShareClick -> {
                // Share carries only the article id, with no artist or product key.
                KinesisLogger.log(
                    pageName = PageName.weekly_artist_detail,
                    eventName = EventName.CLICK,
                    section = Section.top_navigation,
                    objectName = Object.share.name,
                    stringProps = mapOf(
                        PropertyKey.weekly_artist_id to articleId,
                    )
                )
            }

            else -> Unit
        }
    }

    /**
     * Both overrides return false, so creating or resuming the screen yields no records from this
     * service, only the clicks above.
     */
    override fun isCreateLogEnabled(): Boolean {
        return false
    }

    override fun isResumeLogEnabled(): Boolean {
        return false
    }

    sealed interface LogEvent
}
