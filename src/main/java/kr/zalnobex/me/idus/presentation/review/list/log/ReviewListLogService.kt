/*
 * Turns review list screen events into Kinesis log records tagged with the product review list
 * page and this screen's product uuid, plus the artist uuid for resume and view logs. It overrides
 * the base class's resume, view, impression and action hooks, passing the lifecycle owner to that
 * base. Impression and action events are matched by type, and unmatched events produce no log. The
 * AI review impression is sent once per resume, guarded by a flag that onPause clears, and like
 * clicks check the current user so guests are logged without an action.
 */
package kr.zalnobex.me.idus.presentation.review.list.log

import aireview.AiReviewEvent

import androidx.lifecycle.LifecycleOwner

import format.toLogValue

import impression.ImpressionLogger

import analytics.KinesisEvent as KinesisLog
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo

import logevent.ActionEvent
import logevent.ImpressionEvent

import logservice.BaseLogService

import photo.PhotoReviewEvent

import review.ReviewListEvent

import sort.SortEvent

import user.UserManager

class ReviewListLogService(
    private val productUuid: String,
    private val artistUuid: String,
    lifecycleOwner: LifecycleOwner,
) : BaseLogService(lifecycleOwner) {

    /**
     * True after the AI review impression is logged; it blocks repeats until onPause resets it.
     */
    private var impressionSent = false

    /**
     * Both are enabled; sendResumeLog and sendViewLog below supply their payloads.
     */
    override val resumeLoggingEnabled: Boolean = true
    override val viewLoggingEnabled: Boolean = true

    private val impressionLogger: ImpressionLogger by lazy {
        ImpressionLogger(
            (owner as LifecycleOwner).lifecycle,
            KinesisLog.Builder().apply {
                page(PageName.product_review_list)
                event(EventName.IMPRESSION)
            }.property(PropertyKey.product_uuid, productUuid).build()
        )
    }

    /**
     * Resume and view logs differ only in event name, and both carry the product and artist uuids.
     */
    override fun sendResumeLog() {
        KinesisLogger.log(
            pageName = PageName.product_review_list,
            eventName = EventName.RESUME,
            stringProps = mapOf(
                PropertyKey.product_uuid to productUuid,
                PropertyKey.artist_uuid to artistUuid
            )
        )
    }

    override fun sendViewLog() {
        KinesisLogger.log(
            pageName = PageName.product_review_list,
            eventName = EventName.VIEW,
            stringProps = mapOf(
                PropertyKey.product_uuid to productUuid,
                PropertyKey.artist_uuid to artistUuid
            )
        )
    }

    override fun onImpressionEvent(event: ImpressionEvent) {
        when (event) {
            is AiReviewEvent.Impression -> {
                // Checked and set before logging, so repeated impressions while resumed produce
                // one record.
                if (!impressionSent) {
                    impressionSent = true
                    KinesisLogger.log(
                        pageName = PageName.product_review_list,
                        eventName = EventName.IMPRESSION,
                        objectName = "ai_review",
                        stringProps = mapOf(
                            PropertyKey.product_uuid to productUuid,
                        )
                    )
                }
            }
        }
    }

    /**
     * Each matched type becomes a CLICK record on this page; any other action event falls through
     * the when and logs nothing.
     */
    override fun onActionEvent(event: ActionEvent) {
        when (event) {
            is ReviewListEvent.RegisterReviewClick -> {
                // is_point is the event's flag converted with toLogValue.
                KinesisLogger.log(
                    pageName = PageName.product_review_list,
                    eventName = EventName.CLICK,
                    objectName = "review_register",
                    section = Section.cta_section,
                    stringProps = mapOf(
                        PropertyKey.product_uuid to productUuid,
                        PropertyKey.is_point to event.isPoint.toLogValue(),
                    )
                )
            }
            is ReviewListEvent.ReviewClick -> {
                // Positions are logged one-based: a review at position 0 is logged as 1.
                KinesisLogger.log(
                    pageName = PageName.product_review_list,
                    eventName = EventName.CLICK,
                    objectType = ObjectType.review_uuid,
                    objectName = event.review.reviewUuid,
                    stringProps = mapOf(
                        PropertyKey.product_uuid to productUuid,
                    ),
                    numberProps = mapOf(
                        PropertyKey.position to event.review.position + 1,
                    )
                )
            }
            is ReviewListEvent.LikeClick -> {
                // Creates and stores a UserManager when none exists yet, so the user lookup below
                // always has an instance.
                var userManager = UserManager.instance
                if (userManager == null) {
                    userManager = UserManager()
                    UserManager.instance = userManager
                }
                val userInfo: UserInfo? = UserManager.getUserInfo(userManager)
                val userUuid = userInfo?.uuid
                // Guests (no uuid or the shared guest uuid) are logged without an action
                val isGuest = try {
                    if (userUuid != null && "" != userUuid) {
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    true
                }
                // Guests get a null action entry, while signed-in users get the name returned by
                // likeAction for event.isLiked.
                KinesisLogger.log(
                    pageName = PageName.product_review_list,
                    eventName = EventName.CLICK,
                    objectName = "like",
                    stringProps = mapOf(
                        PropertyKey.product_uuid to productUuid,
                        PropertyKey.review_uuid to event.reviewUuid,
                        PropertyKey.action to if (!isGuest) KinesisLogger.likeAction(event.isLiked).name else null,
                    )
                )
            }
            is SortEvent.SortSelected -> {
                // sort_type carries the event's sortType unchanged.
                KinesisLogger.log(
                    pageName = PageName.product_review_list,
                    eventName = EventName.CLICK,
                    objectName = "sort",
                    stringProps = mapOf(
                        PropertyKey.product_uuid to productUuid,
                        PropertyKey.sort_type to event.sortType,
                    )
                )
            }
            is PhotoReviewEvent.PhotoClick -> {
                // Uses the same one-based position as review clicks, but under the photo_review
                // section.
                KinesisLogger.log(
                    pageName = PageName.product_review_list,
                    section = Section.photo_review,
                    eventName = EventName.CLICK,
                    objectType = ObjectType.review_uuid,
                    objectName = event.photoReview.reviewUuid,
                    stringProps = mapOf(
                        PropertyKey.product_uuid to productUuid,
                    ),
                    numberProps = mapOf(
                        PropertyKey.position to event.photoReview.position + 1,
                    )
                )
            }
            is PhotoReviewEvent.SeeAllClick -> {
                // Logged without an object type or position, only the product uuid.
                KinesisLogger.log(
                    pageName = PageName.product_review_list,
                    section = Section.photo_review,
                    eventName = EventName.CLICK,
                    objectName = "see_all",
                    stringProps = mapOf(
                        PropertyKey.product_uuid to productUuid,
                    )
                )
            }
        }
    }

    /**
     * Clearing the flag lets the next resume log the AI review impression again.
     */
    override fun onPause() {
        impressionSent = false
    }
}
