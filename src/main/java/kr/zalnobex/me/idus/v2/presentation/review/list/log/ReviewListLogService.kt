/*
 * Sends analytics events to Kinesis for the product review list screen: a view event on create, a
 * resume event, and click events chosen by event type. It is built through an assisted factory
 * from the product uuid, the artist uuid and the list activity, which it hands to its
 * lifecycle-aware base class. Every record uses the product_review_list page name, and every
 * record except the click on a review item carries the product uuid as a property. Events that
 * match no branch are not logged.
 */
package kr.zalnobex.me.idus.v2.presentation.review.list.log

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.util3.toYesNo
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.presentation.review.list.view.ReviewListActivity
import logevent.LogEvent
import photoreview.PhotoReviewEvent
import reviewevent.ReviewListEvent
import session.UserSession
import sortevent.SortEvent

class ReviewListLogService @AssistedInject constructor(
    @Assisted("productUuid") val productUuid: String,
    @Assisted("artistUuid") val artistUuid: String,
    @Assisted lifecycleOwner: ReviewListActivity
) : AbsLifeCycleAwareLogService(lifecycleOwner) {
    /**
     * Returning true opts this service into the base class's resume hook, which is handled by
     * logOnResume.
     */
    override fun isResumeLogEnabled(): Boolean = true
    /**
     * Returning true opts into the create hook, which is handled by logOnCreate.
     */
    override fun isCreateLogEnabled(): Boolean = true

    override fun logOnCreate() {
        KinesisLogger.log(
            pageName = PageName.product_review_list,
            eventName = EventName.VIEW,
            stringProps = mapOf(
                PropertyKey.product_uuid to productUuid,
                PropertyKey.artist_uuid to artistUuid
            )
        )
    }

    /**
     * Carries the same product and artist properties as the view record, so the two records can be
     * joined on the same keys.
     */
    override fun logOnResume() {
        KinesisLogger.log(
            pageName = PageName.product_review_list,
            eventName = EventName.RESUME,
            stringProps = mapOf(
                PropertyKey.product_uuid to productUuid,
                PropertyKey.artist_uuid to artistUuid
            )
        )
    }

    /**
     * The when has no else branch, so any other LogEvent subtype is dropped without a record.
     */
    override fun logEvent(event: LogEvent) {
        when(event) {
            is ReviewListEvent.LikeClick -> {
                // If no shared session exists yet, one is created and stored as the instance, so
                // getUserInfo always receives a non-null session.
                var userSession = UserSession.instance
                if (userSession == null) {
                    userSession = UserSession()
                    UserSession.instance = userSession
                }
                val userUuid = UserSession.getUserInfo(userSession)?.uuid
                // the action is only logged for a user uuid other than this one
                val isGuest = try {
                    if (userUuid != null && "" != userUuid) {
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    true
                }
                // When isGuest is true, the action entry is still put in the map, but its value is
                // null.
                KinesisLogger.log(
                    pageName = PageName.product_review_list,
                    eventName = EventName.CLICK,
                    objectName = Object.like.name,
                    stringProps = mapOf(
                        PropertyKey.product_uuid to productUuid,
                        PropertyKey.review_uuid to event.reviewUuid,
                        PropertyKey.action to if (!isGuest) KinesisLogger.likeAction(event.isLiked).name else null
                    )
                )
            }
            is ReviewListEvent.ReviewItemClick -> {
                // The review uuid is sent as the object name with type review_uuid, and position
                // is 1-based, so the item at index 0 is logged as position 1.
                KinesisLogger.log(
                    pageName = PageName.product_review_list,
                    eventName = EventName.CLICK,
                    objectName = event.reviewItem.reviewUuid,
                    objectType = ObjectType.review_uuid,
                    stringProps = mapOf(
                        PropertyKey.product_uuid to productUuid
                    ),
                    numberProps = mapOf(
                        PropertyKey.position to event.reviewItem.index + 1
                    )
                )
            }
            is ReviewListEvent.RegisterClick -> {
                // The point-coupon flag is converted to a string with toYesNo and logged in the
                // cta section.
                KinesisLogger.log(
                    pageName = PageName.product_review_list,
                    section = Section.cta_section,
                    eventName = EventName.CLICK,
                    objectName = Object.review_register.name,
                    stringProps = mapOf(
                        PropertyKey.product_uuid to productUuid,
                        PropertyKey.is_point to event.isPointCouponAvailable.toYesNo()
                    )
                )
            }
            is SortEvent.SortClick -> {
                // The sort type from the event is logged as given, with no mapping.
                KinesisLogger.log(
                    pageName = PageName.product_review_list,
                    eventName = EventName.CLICK,
                    objectName = Object.sort.name,
                    stringProps = mapOf(
                        PropertyKey.product_uuid to productUuid,
                        PropertyKey.sort_type to event.sortType
                    )
                )
            }
            is PhotoReviewEvent.PhotoReviewClick -> {
                // This has the same shape as the review item click, but it is tagged with the
                // photo_review section.
                KinesisLogger.log(
                    pageName = PageName.product_review_list,
                    section = Section.photo_review,
                    objectType = ObjectType.review_uuid,
                    objectName = event.reviewItem.reviewUuid,
                    eventName = EventName.CLICK,
                    stringProps = mapOf(
                        PropertyKey.product_uuid to productUuid
                    ),
                    numberProps = mapOf(
                        PropertyKey.position to event.reviewItem.index + 1
                    )
                )
            }
            is PhotoReviewEvent.SeeAllClick -> {
                KinesisLogger.log(
                    pageName = PageName.product_review_list,
                    section = Section.photo_review,
                    objectName = Object.see_all.name,
                    eventName = EventName.CLICK,
                    stringProps = mapOf(
                        PropertyKey.product_uuid to productUuid
                    )
                )
            }
        }
    }

    @AssistedFactory
    interface LogServiceFactory {
        fun create(
            @Assisted("productUuid") productUuid: String,
            @Assisted("artistUuid") artistUuid: String,
            lifecycleOwner: ReviewListActivity
        ): ReviewListLogService
    }
}
