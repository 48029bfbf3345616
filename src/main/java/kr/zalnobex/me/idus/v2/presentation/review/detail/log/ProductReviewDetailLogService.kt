/*
 * Sends Kinesis log records for the product review detail page, tied to a lifecycle owner through
 * AbsLifeCycleAwareLogService. The create and resume hooks are both enabled, and each logs one
 * event carrying the review UUID given at construction. logEvent routes ReviewDetailEvent.Like and
 * ReviewDetailEvent.Comment to private helpers that log CLICK events. Any other LogEvent matches
 * no branch of the when statement, so nothing is logged for it.
 */
package kr.zalnobex.me.idus.v2.presentation.review.detail.log

import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner
import logevent.LogEvent
import reviewlog.ReviewDetailEvent
import session.UserSession

class ProductReviewDetailLogService(
    lifecycleOwner: LifecycleOwner,
    private val reviewUuid: String
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    override fun isCreateLogEnabled(): Boolean = true

    override fun isResumeLogEnabled(): Boolean = true

    override fun logOnCreate() {
        KinesisLogger.log(
            pageName = PageName.product_review_detail,
            eventName = EventName.VIEW,
            stringProps = mapOf(PropertyKey.review_uuid to reviewUuid)
        )
    }

    override fun logOnResume() {
        KinesisLogger.log(
            pageName = PageName.product_review_detail,
            eventName = EventName.RESUME,
            stringProps = mapOf(PropertyKey.review_uuid to reviewUuid)
        )
    }

    override fun logEvent(e: LogEvent) {
        when (e) {
            is ReviewDetailEvent.Like -> logLike(eventLike = e)
            is ReviewDetailEvent.Comment -> logComment(comment = e)
        }
    }

    private fun logLike(eventLike: ReviewDetailEvent.Like) {
        // userInfo may be null, and then userUuid is null and the user counts as default below.
        val userUuid = UserSession.getInstance().userInfo?.uuid
        // No action is logged when the user UUID is missing, empty or the fixed default one
        val isDefaultUser = try {
            if (userUuid != null && "" != userUuid) {
                "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
            } else {
                true
            }
        } catch (e: Exception) {
            true
        }
        // For a default user the action key is still put in the map, with a null value, and the
        // CLICK event is still sent.
        val action = if (!isDefaultUser) KinesisLogger.actionOf(eventLike.isLiked).name else null
        KinesisLogger.log(
            pageName = PageName.product_review_detail,
            eventName = EventName.CLICK,
            objectName = Object.like.name,
            stringProps = mapOf(
                PropertyKey.product_uuid to eventLike.productUuid,
                PropertyKey.review_uuid to eventLike.reviewUuid,
                PropertyKey.action to action
            )
        )
    }

    /**
     * The object name is the comment's text, and the review UUID comes from the constructor, not
     * from the event.
     */
    private fun logComment(comment: ReviewDetailEvent.Comment) {
        KinesisLogger.log(
            pageName = PageName.product_review_detail,
            eventName = EventName.CLICK,
            objectName = comment.text,
            objectType = ObjectType.product_uuid,
            stringProps = mapOf(PropertyKey.review_uuid to reviewUuid)
        )
    }

    interface LogServiceFactory
}
